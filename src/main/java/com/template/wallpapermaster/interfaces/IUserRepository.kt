/*
 * Callback that delivers a loaded User object to its implementer.
 */
package com.template.wallpapermaster.interfaces

import com.template.wallpapermaster.model.User

interface IUserRepository {
    fun userLoaded(user: User)
}
