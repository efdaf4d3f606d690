package ui.views

import org.json.JSONObject

import values.Value

/**
 * A class representing a json object value.
 */
class JsonObjectValue(val value: JSONObject) : Value() {
    /**
     * JSONObject.toString gives compact JSON text without indentation.
     */
    override fun asString(): String = this.value.toString()
}
