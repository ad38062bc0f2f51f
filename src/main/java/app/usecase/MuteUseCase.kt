package app.usecase

import app.data.MessageRepository

class MuteUseCase(repository: MessageRepository)
