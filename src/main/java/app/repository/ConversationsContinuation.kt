/*
 * Returns the conversation list for the repository. On first use it registers a content observer
 * on the SMS provider, and it does this once per repository. It then maps the DAO rows to domain
 * conversations using a contact map loaded for the whole list.
 */
package app.repository

import android.util.Log
import app.filter.ContactLookup
import app.links.AppContext
import app.result.AppError.DatabaseError
import app.result.Result
import com.evdezo.smsmanager.domain.model.Conversation

internal suspend fun MessageRepositoryImpl.getConversationsBlock(
    unreadOnly : Boolean,
    spamOnly   : Boolean
): Result<List<Conversation>>
{
    try
    {
        val context = AppContext.context
        // Locking on the repository keeps two concurrent calls from both seeing the flag unset and
        // registering two observers.
        synchronized(this)
        {
            if (!smsObserverRegistered)
            {
                context.contentResolver.registerContentObserver(
                    android.net.Uri.parse("content://sms"),
                    true,
                    RepositoryChangeObserver(this, mainHandler)
                )
                smsObserverRegistered = true
            }
        }
    }
    catch (e: Exception)
    {
        // A failed registration is only logged and does not stop the query below.
        Log.w(TAG, "Failed to register SMS observer", e)
    }
    return try
    {
        // If either flag is set, getAllConversations is used, and if neither is set,
        // getConversations is used. The flags are not used anywhere else in this function.
        val conversations = messageDao.let { dao ->
            if (unreadOnly || spamOnly)
            {
                dao.getAllConversations()
            } else {
                dao.getConversations()
            }
        }

        // Contacts are loaded once per call and shared by every toConversation mapping.
        val contactMap = ContactLookup.loadContacts(AppContext.context)

        Result.Success(conversations.map { toConversation(it, contactMap) })
    }
    catch (e: Exception)
    {
        Result.error(DatabaseError("Failed to get conversations: ${e.message}", e))
    }
}
