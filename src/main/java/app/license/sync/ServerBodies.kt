package app.license.sync

/** Body of [ServerApi.verifyDevice]. */
data class VerifyBody(val deviceId: String)

/** Body of [ServerApi.reportSender]. */
data class ReportSenderBody(val deviceId: String, val senderNumber: String, val reason: String, val category: String)
