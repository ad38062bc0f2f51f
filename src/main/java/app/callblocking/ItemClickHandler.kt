/*
 * Forwards a clicked subscription id to the view model's selectSubId.
 */
package app.callblocking

import app.viewmodel.NewMessageViewModel

internal class ItemClickHandler(val viewModel: NewMessageViewModel) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    viewModel.selectSubId(p1)
  }
}
