/*
 * Wraps a private SharedPreferences file that holds one integer, the click total, under a fixed
 * key.
 */
package com.example.clicker.storage

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(ctx : Context) {

    var data : SharedPreferences

    init {
        data = ctx.getSharedPreferences(
            "APP_PREFERENCES",
            Context.MODE_PRIVATE
        )
    }

    fun save(countClick : Int) {
        // apply() writes in the background; load returns 0 until a value has been saved.
        data.edit()
            .putInt("MY_CLICKS", countClick)
            .apply()
    }

    fun load() : Int {
        return data.getInt("MY_CLICKS", 0)
    }
}
