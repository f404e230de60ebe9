package config

/**
 * Devices that get test ads from the ads SDK.
 */
object AdConfig {
    /**
     * A new list on each call. A device must be listed here to get test ads.
     */
    fun testDeviceIds(): List<String> = listOf(
        "6D8D8789E944C2DEAD089E6A060DD1A0",
        "811891CAD638F3B10144626E30E7ED7B",
        "A9069F2B4F0EC8D857F9C922C86E3B56",
        "A8546FAE73BD15D4B94B30D425FDC17D",
        "A98A796311C8133B566C3D9552E9C089")
}
