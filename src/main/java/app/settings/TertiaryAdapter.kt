/*
 * A class with no members whose SessionStorage constructor argument is stored in no property.
 */
package app.settings

import app.contract.SessionStorage

class TertiaryAdapter(storage: SessionStorage)
