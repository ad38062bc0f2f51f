package app.usecase

import app.data.MessageRepository

class NotificationUseCase(repository: MessageRepository)
