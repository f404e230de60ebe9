package catalog

/**
 * A router model with its default login; a null username or password shows R.string.none.
 */
data class Model(val name: String, val username: String?, val password: String?)
