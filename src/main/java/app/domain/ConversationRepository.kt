package app.domain

/** MessageReclassifier stands behind it, as behind DatabaseGateway. */
interface ConversationRepository
