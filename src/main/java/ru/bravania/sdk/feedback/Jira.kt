/*
 * Groups string constants for feedback issue field keys, the Info values and the Android component
 * name.
 */
package ru.bravania.sdk.feedback

internal class Jira {

    internal object Issue {
        const val KEY = "issueKey"
        const val SUMMARY = "issueSummary"
    }

    internal object Info {
        val USERNAME: String =  "<JIRA_USERNAME>"
        val PASSWORD: String =  "<JIRA_PASSWORD>"
    }

    internal object Component {
        const val ANDROID = "Android"
    }

}
