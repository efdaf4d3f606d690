package ui.views

import org.json.JSONArray

import values.Value

/**
 * A class representing a json array value
 */
class JsonArrayValue(val array: JSONArray) : Value() {
    /**
     * JSONArray.toString gives compact JSON text without indentation.
     */
    override fun asString(): String = this.array.toString()
}
