/*
 * A class with no members whose DatabaseGateway constructor argument is stored in no property.
 */
package app.usecase

import app.contract.DatabaseGateway

class ExportUseCase(gateway: DatabaseGateway)
