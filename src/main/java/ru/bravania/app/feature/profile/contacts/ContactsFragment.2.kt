/*
 * Shows the profile contacts list and an add button that fans out separate phone and email buttons
 * over a fading overlay. onAttach injects the factory and gets the view model before any view
 * exists. onViewCreated then wires the clicks and binds the view model's loading, error and
 * contacts LiveData to the screen lock, the SMS error handler and the list adapter. Three flags
 * hold the fan-out state and must change together with the animations that move the buttons. A
 * result stored under ADD_CONTACT_KEY is read on every resume and after the phone and email
 * clicks, passed to the view model and then cleared.
 */
package ru.bravania.app.feature.profile.contacts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

private const val TAG = "ContactsFragment"

/**
 * The phone button makes half a turn (180 to 360) as it slides out and the email button a full
 * turn (0 to 360); both end at 360, the same angle as 0.
 */
private const val PHONE_BUTTON_ROTATION_MIN_DEG = 180.0f
private const val PHONE_BUTTON_ROTATION_MAX_DEG = 360.0f
private const val EMAIL_BUTTON_ROTATION_MIN_DEG = 0.0f
private const val EMAIL_BUTTON_ROTATION_MAX_DEG = 360.0f

/**
 * The add button turns from 0 to 135 degrees while the buttons are out and back to 0 when they
 * close; every animator here runs for 200 ms.
 */
private const val ADD_BUTTON_ROTATION_MAX_DEG = 135.0f
private const val ROTATION_MIN_DEG = 0.0f
private const val ALPHA_MIN_VALUE = 0.0f
private const val ALPHA_MAX_VALUE = 1.0f
private const val ZERO = 0.0f
private const val DEFAULT_DURATION = 200L

/**
 * These are translationY end points, run through dp with the context; email lands 64 further down
 * than phone (136 - 72), so the two stack below the add button.
 */
private const val PHONE_Y_DP = 72
private const val EMAIL_Y_DP = 136

class ContactsFragment : BravaniaFragment<FragmentContactsBinding>() {

    @Inject
    lateinit var viewModelFactory: ContactsViewModelFactory

    private lateinit var viewModel: ContactsViewModel

    private val adapter = ContactsViewAdapter()
    private val smsErrorHandler = SmsErrorHandler()

    /**
     * isAddButtonsOpened follows the add button toggle. The two visibility flags keep
     * showExtraAddButton from restarting a button that is already out, and keep
     * closeExtraAddButtons from reversing one never shown.
     */
    private var isAddButtonsOpened = false
    private var isPhoneButtonVisible = false
    private var isEmailButtonVisible = false

    /**
     * Built once, on first open, from the binding's phone button. closeExtraAddButtons plays this
     * same pair in reverse, so opening and closing share one translation animator and one rotation
     * animator.
     */
    private val phoneButtonAnimatorSet: Pair<ObjectAnimator, ObjectAnimator> by lazy {
        val translationY = ObjectAnimator.ofFloat(
            binding.phoneButton, "translationY", 0f, PHONE_Y_DP.dp(requireContext()).toFloat()
        ).apply { duration = DEFAULT_DURATION }
        val rotation = ObjectAnimator.ofFloat(
            binding.phoneButton, "rotation", PHONE_BUTTON_ROTATION_MIN_DEG,
            PHONE_BUTTON_ROTATION_MAX_DEG
        ).apply { duration = DEFAULT_DURATION }
        translationY to rotation
    }
    /**
     * Same shape as the phone pair, with the longer drop and the full turn.
     */
    private val emailButtonAnimatorSet: Pair<ObjectAnimator, ObjectAnimator> by lazy {
        val translationY = ObjectAnimator.ofFloat(
            binding.emailButton, "translationY", 0f, EMAIL_Y_DP.dp(requireContext()).toFloat()
        ).apply { duration = DEFAULT_DURATION }
        val rotation = ObjectAnimator.ofFloat(
            binding.emailButton, "rotation", EMAIL_BUTTON_ROTATION_MIN_DEG,
            EMAIL_BUTTON_ROTATION_MAX_DEG
        ).apply { duration = DEFAULT_DURATION }
        translationY to rotation
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before the ViewModelProvider line, which reads viewModelFactory;
        // reading that lateinit any earlier would throw.
        App.obtain(context).rootComponent.contactsFeature().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContactsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        // Reads ADD_CONTACT_KEY each time the fragment returns to the foreground, so a result
        // stored while it was paused is handled now.
        handleResult()
    }

    private fun initViews() {
        binding.addContactButton.setOnClickListener {
            when (isAddButtonsOpened) {
                true -> closeExtraAddButtons()
                false -> showExtraAddButton()
            }
            // The flag is flipped after the when, so the branch sees the state from before the
            // click: closed opens, open closes.
            isAddButtonsOpened = !isAddButtonsOpened
        }
        binding.phoneButton.setOnClickListener {
            viewModel.onAddPhoneClick()
            // The phone button navigates and checks for a result, but leaves the fan-out and its
            // flags as they are.
            handleResult()
        }
        binding.emailButton.setOnClickListener {
            viewModel.onAddEmailClick()
            closeExtraAddButtons()
            // closeExtraAddButtons does not touch isAddButtonsOpened, so it is reset here; that
            // way the next add click opens the buttons again.
            isAddButtonsOpened = false
            handleResult()
        }
        binding.contactsView.adapter = adapter
    }

    private fun initObservers() {
        with(viewModel) {
            // Observing with viewLifecycleOwner ties these subscriptions to the view, so they stop
            // when the view is destroyed and are added again on the next onViewCreated.
            loadingLiveData.observe(viewLifecycleOwner,
                Observer(::handleLoading))
            errorLiveData.observe(viewLifecycleOwner,
                Observer(::handleError))
            contactsData.observe(viewLifecycleOwner,
                Observer(adapter::setData))
        }
    }

    private fun handleResult() {
        // Only AddedEmail and AddedPhone are acted on; any other value, or no value, falls through
        // and stays stored.
        when (val result = getResult<Any>(ADD_CONTACT_KEY)) {
            is AddContactResult.AddedEmail -> {
                val createdEmail =
                    result.email
                // A null email is skipped, but the result is cleared either way, so the next
                // resume does not handle it again.
                if (createdEmail != null) {
                    viewModel.onEmailAdded(createdEmail)
                }
                clearResult<AddContactResult.AddedEmail>(ADD_CONTACT_KEY)
            }
            is AddContactResult.AddedPhone -> {
                val createdPhone =
                    result.phone
                if (createdPhone != null) viewModel.onPhoneAdded(createdPhone)
                clearResult<AddContactResult.AddedPhone>(ADD_CONTACT_KEY)
            }
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        HikeFragmentManager.showScreenLockProgress(requireActivity(), isLoading)
    }

    private fun handleError(exception: Exception) {
        smsErrorHandler.handleException(requireContext(), exception)
    }

    private fun showExtraAddButton() {
        if (!isPhoneButtonVisible) {
            //Выставляем потому что анимация не сразу прходит
            binding.phoneButton.show()
            // From Lollipop up, both animators start together in one AnimatorSet. Below it, each
            // is started on its own with the same 200 ms, so they still run side by side.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AnimatorSet().apply {
                    playTogether(phoneButtonAnimatorSet.first, phoneButtonAnimatorSet.second)
                }.start()
            } else {
                phoneButtonAnimatorSet.first.start()
                phoneButtonAnimatorSet.second.start()
            }
            isPhoneButtonVisible = true
        }

        if (!isEmailButtonVisible) {
            //Выставляем потому что анимация не сразу прходит
            binding.emailButton.show()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AnimatorSet().apply {
                    playTogether(emailButtonAnimatorSet.first, emailButtonAnimatorSet.second)
                }.start()
            } else {
                emailButtonAnimatorSet.first.start()
                emailButtonAnimatorSet.second.start()
            }
            isEmailButtonVisible = true
        }

        // The overlay fades from 0 to 1 and is made visible just before the start. Below Lollipop
        // only this fade runs, and the add button keeps its angle.
        val alpha = ObjectAnimator.ofFloat(
            requireNotNull(binding.antiOverlay),
            "alpha",
            ALPHA_MIN_VALUE,
            ALPHA_MAX_VALUE
        ).apply { duration = DEFAULT_DURATION }
        binding.antiOverlay.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(
                        binding.addContactButton,
                        "rotation",
                        ROTATION_MIN_DEG,
                        ADD_BUTTON_ROTATION_MAX_DEG
                    ).apply { duration = DEFAULT_DURATION },
                    alpha
                )
            }.start()
        } else {
            alpha.start()
        }
    }

    private fun closeExtraAddButtons() {
        if (isPhoneButtonVisible) {
            // The listener removes itself so a later forward run does not hide the button
            phoneButtonAnimatorSet.first.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationCancel(animation: Animator?) {
                    animation?.removeListener(this)
                    binding.phoneButton.hide()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    animation?.removeListener(this)
                    binding.phoneButton.hide()
                }
            })
            // reverse runs each animator from where it stands back to its start, for example 72 dp
            // to 0 and 360 to 180. The listener above fires when the slide back ends.
            phoneButtonAnimatorSet.first.reverse()
            phoneButtonAnimatorSet.second.reverse()
            isPhoneButtonVisible = false
        }

        if (isEmailButtonVisible) {
            // The listener removes itself so a later forward run does not hide the button
            emailButtonAnimatorSet.first.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationCancel(animation: Animator?) {
                    animation?.removeListener(this)
                    binding.emailButton.hide()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    animation?.removeListener(this)
                    binding.emailButton.hide()
                }
            })
            emailButtonAnimatorSet.first.reverse()
            emailButtonAnimatorSet.second.reverse()
            isEmailButtonVisible = false
        }

        binding.antiOverlay.visibility = View.INVISIBLE
        binding.antiOverlay.alpha = ALPHA_MIN_VALUE

        // The fade out carries a listener that sets the overlay to GONE on end or cancel. Unlike
        // the button listeners, it is attached to a new animator on each call, so it never needs
        // removing.
        val alpha = ObjectAnimator.ofFloat(
            requireNotNull(binding.antiOverlay),
            "alpha",
            ALPHA_MAX_VALUE,
            ALPHA_MIN_VALUE
        ).apply { duration = DEFAULT_DURATION }
        // The add button turns back from 135 to 0 only from Lollipop up, matching
        // showExtraAddButton.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(
                        binding.addContactButton,
                        "rotation",
                        ADD_BUTTON_ROTATION_MAX_DEG,
                        ROTATION_MIN_DEG
                    ).apply { duration = DEFAULT_DURATION },
                    alpha.apply {
                        addListener(object : AnimatorListenerAdapter() {

                            override fun onAnimationCancel(animation: Animator?) {
                                binding.antiOverlay.visibility = View.GONE
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                binding.antiOverlay.visibility = View.GONE
                            }
                        })
                    }
                )
            }.start()
        } else {
            alpha.apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator?) {
                        binding.antiOverlay.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        binding.antiOverlay.visibility = View.GONE
                    }
                })
            }.start()
        }
    }
}
