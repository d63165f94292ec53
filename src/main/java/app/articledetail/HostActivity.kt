package app.articledetail

/** The activity that hosts the app's screens (MainActivity). */
interface HostActivity
