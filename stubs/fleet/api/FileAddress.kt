// Stand-in for the host IDE's file addresses.
package fleet.api

data class FileAddress(val path: String)
