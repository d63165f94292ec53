package app.articledetail

/** The runtime permissions the app asks for at start (see permissions.AppPermissions). */
typealias Permissions = permissions.AppPermissions
