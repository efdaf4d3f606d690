/*
 * A singleton BaseDispatcher with no members of its own.
 */
package dispatch

import app.work.BaseDispatcher

object MainDispatcher : BaseDispatcher()
