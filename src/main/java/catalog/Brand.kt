package catalog

/**
 * A router brand of the catalog; id links it to its models.
 */
data class Brand(val id: Int, val name: String)
