/*
 * A class with no members whose two constructor arguments are stored in no property.
 */
package app.usecase

class PermissionChecker(conversationUseCase: ConversationUseCase, messageSync: MessageSync)
