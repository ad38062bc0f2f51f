/*
 * Resolves a phone number to a contact name or contact URI through the Android contacts provider.
 * findContactName tries nameCache first, then a PhoneLookup query for each form from
 * phoneVariants, and last compares digit tails against the table from loadContacts, writing any
 * hit back to nameCache. loadContacts reuses cachedContacts for 30 seconds after cacheTime and
 * also fills nameCache. findContactUri repeats the per-variant lookup but caches nothing.
 */
package app.filter

import java.util.concurrent.ConcurrentHashMap

// جستجوی نام مخاطب با کش ۳۰ ثانیه‌ای در حافظه
object ContactLookup {
    /**
     * Last table built by loadContacts, keyed by digit forms, or null before the first load;
     * volatile so other threads see the newly published map.
     */
    @Volatile var cachedContacts: Map<String, String>? = null
    @Volatile var cacheTime = 0L
    private const val CACHE_TTL = 30_000L // ۳۰ ثانیه
    /**
     * Maps a lookup key or raw number string to a name; it is filled by loadContacts and
     * findContactName and, unlike cachedContacts, is not expired by the TTL.
     */
    val nameCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    // شکل‌های مختلف یک شماره برای جستجو
    fun phoneVariants(number: String): Set<String> {
        // Example: "+98 912 123 4567" gives 989121234567, so the set gets the raw text,
        // 989121234567, 0989121234567, 98989121234567, +98989121234567, then the tail 9121234567,
        // 09121234567 and +989121234567.
        val digitsOnly = number.replace(Regex("\\D"), "")
        val variants = linkedSetOf<String>()
        // The raw input is added first so it is looked up first; with no digits at all the set
        // holds only this entry.
        variants += number
        if (digitsOnly.isNotEmpty()) {
            variants += digitsOnly
            variants += "0$digitsOnly"
            variants += "98$digitsOnly"
            variants += "+98$digitsOnly"

            if (digitsOnly.length >= 10) {
                val tail = digitsOnly.takeLast(10)
                variants += tail
                variants += "0$tail"
                variants += "+98$tail"
            }
        }
        // Insertion order is kept, which fixes the order callers try the variants.
        return variants.toSet()
    }

    // همه شماره‌های مخاطبین را می‌خواند و تا ۳۰ ثانیه کش می‌کند
    fun loadContacts(context: android.content.Context): Map<String, String> {
        val now = System.currentTimeMillis()
        val cached = cachedContacts
        // The cache is reused only when it exists and is younger than CACHE_TTL; otherwise the
        // whole phone table is queried again.
        if (cached != null && (now - cacheTime) < CACHE_TTL) {
            return cached
        }

        val contacts = HashMap<String, String>()
        try {
            val cursor = context.contentResolver.query(
                android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER,
                    android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                ),
                null, null, null
            )
            // A null cursor leaves the map empty, and that empty map is still cached below.
            cursor?.use {
                val numberIndex = it.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER)
                val nameIndex = it.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                while (it.moveToNext()) {
                    val number = it.getString(numberIndex) ?: continue
                    val name = it.getString(nameIndex) ?: continue
                    val digits = number.replace(Regex("\\D"), "")
                    // Numbers with fewer than 7 digits get no digit keys, only the raw-string
                    // entry in nameCache below.
                    if (digits.length >= 7) {
                        val tail = digits.takeLast(10)
                        // Keys are the last 10 digits (or all of them if shorter); when two rows
                        // share a key, the later row's name replaces the earlier one.
                        contacts[tail] = name
                        nameCache[tail] = name

                        // شکل کوتاه بدون پیش‌شماره 98 یا 0
                        val short = if (digits.startsWith("98") && digits.length >= 10) digits.drop(2)
                        else if (digits.startsWith("0")) digits.drop(1) else digits
                        // Example: 0212345678 has tail 0212345678 and short form 212345678, so
                        // both keys are stored; for 09121234567 both forms are 9121234567 and only
                        // one is kept.
                        if (short != tail && short.length >= 7) {
                            contacts[short] = name
                            nameCache[short] = name // Also save the short version to cache
                        }
                    }
                    // Also cache the exact original number string
                    nameCache[number] = name
                }
            }
        } catch (_: Exception) {}

        // Whatever was collected before any exception is cached for the full TTL, so a failed
        // query does not retry for 30 seconds.
        val snapshot = contacts.toMap()
        cachedContacts = snapshot
        cacheTime = now
        return snapshot
    }

    @JvmStatic
    fun findContactName(context: android.content.Context, number: String?): String? {
        if (number.isNullOrBlank()) return null
        val digits = number.replace(Regex("\\D"), "")
        // Cache key matches the 10-digit tail used by loadContacts, falling back to the raw text
        // for short numbers.
        val key = if (digits.length >= 10) digits.takeLast(10) else number

        // اول از کش
        nameCache[key]?.let { return it }

        // جستجو با هر شکل شماره در مخاطبین
        for (variant in phoneVariants(number)) {
            // A failure for one variant is ignored and the next variant is tried.
            try {
                val uri = android.net.Uri.withAppendedPath(
                    android.provider.ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    android.net.Uri.encode(variant)
                )
                val name = context.contentResolver.query(
                    uri,
                    arrayOf(android.provider.ContactsContract.PhoneLookup.DISPLAY_NAME),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0)?.takeIf { it.isNotBlank() } else null
                }
                if (!name.isNullOrBlank()) {
                    nameCache[key] = name
                    nameCache[number] = name
                    return name
                }
            } catch (_: Exception) {
            }
        }

        // در آخر، مقایسه انتهای شماره‌ها با همه مخاطبین
        if (digits.length >= 7) {
            try {
                val contacts = loadContacts(context)
                // Keys match when either digit string ends with the other: input 9121234567
                // matches key 1234567 because the key's last 10 digits are 1234567 and the input
                // ends with them. With several matches, the winner follows the map's iteration
                // order.
                val matchedName = contacts.entries.firstOrNull { (key, _) ->
                    val keyDigits = key.replace(Regex("\\D"), "")
                    keyDigits.endsWith(digits) || digits.endsWith(keyDigits.takeLast(digits.length))
                }?.value

                if (matchedName != null) {
                    nameCache[key] = matchedName
                    nameCache[number] = matchedName
                    return matchedName
                }
            } catch (_: Exception) {}
        }

        return null
    }

    /**
     * Returns the first URI found by trying the forms from phoneVariants in order, or null when
     * none matches or the input is blank.
     */
    fun findContactUri(context: android.content.Context, number: String?): android.net.Uri? {
        if (number.isNullOrBlank()) return null

        for (variant in phoneVariants(number)) {
            try {
                val lookupUri = android.net.Uri.withAppendedPath(
                    android.provider.ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    android.net.Uri.encode(variant)
                )
                val contactUri = context.contentResolver.query(
                    lookupUri,
                    arrayOf(
                        android.provider.ContactsContract.PhoneLookup._ID,
                        android.provider.ContactsContract.PhoneLookup.LOOKUP_KEY
                    ),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val contactId = cursor.getLong(0)
                        val lookupKey = cursor.getString(1)
                        if (!lookupKey.isNullOrBlank()) {
                            // A lookup URI built from ID and lookup key is preferred; without a
                            // lookup key the filter URI used for the query is returned instead.
                            android.provider.ContactsContract.Contacts.getLookupUri(contactId, lookupKey)
                        } else {
                            lookupUri
                        }
                    } else {
                        null
                    }
                }
                if (contactUri != null) return contactUri
            } catch (_: Exception) {
            }
        }
        return null
    }
}
