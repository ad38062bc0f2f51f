/*
 * Implements ImportRepository, which has no members; the Context argument is not kept.
 */
package app.importer

import android.content.Context
import app.contract.ImportRepository

class ImportRepositoryImpl(context: Context) : ImportRepository
