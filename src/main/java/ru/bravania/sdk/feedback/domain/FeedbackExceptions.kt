package ru.bravania.sdk.feedback.domain

/**
 * The server answered without the issue.
 */
class EmptyIssueException : Exception("issue is empty")

/**
 * The created issue came back without its key.
 */
class EmptyIssueKeyException : Exception("issue key is empty")

class EmptyTicketKeyException : Exception("ticket key is empty")

class EmptyTicketIdException : Exception("ticket id is empty")

class EmptyTicketSelfException : Exception("ticket self link is empty")
