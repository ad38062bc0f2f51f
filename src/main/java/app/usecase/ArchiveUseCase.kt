package app.usecase

import app.data.MessageRepository

class ArchiveUseCase(repository: MessageRepository)
