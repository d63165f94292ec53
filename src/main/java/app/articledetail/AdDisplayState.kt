package app.articledetail

/** One showing of an app-open ad, handed to its full-screen callback. */
class AdDisplayState
