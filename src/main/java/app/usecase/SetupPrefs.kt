/*
 * A class with no members whose ImportRepository constructor argument is stored in no property.
 */
package app.usecase

import app.contract.ImportRepository

class SetupPrefs(importRepository: ImportRepository)
