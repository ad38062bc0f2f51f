package app.license.sync

/** Failure of a license server call, with a status code. */
class ServerException(val code: Int, message: String) : Exception(message)
