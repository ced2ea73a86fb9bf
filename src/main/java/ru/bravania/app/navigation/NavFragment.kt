package ru.bravania.app.navigation

import androidx.fragment.app.Fragment

/**
 * Base of the fragments that are destinations of a feature's navigation graph.
 */
abstract class NavFragment : Fragment()
