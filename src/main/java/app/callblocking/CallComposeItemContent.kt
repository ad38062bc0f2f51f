package app.callblocking

import androidx.compose.runtime.Composer

class CallComposeItemContent(private val navigator: d4.m_2) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer permits skipping.
        if ((changed and 11) != 2 || !composer.skipping) {
            val onClick = OpenComposeAction(navigator)
            // The container and content colours are read separately, and each read calls o0.d4_2.a
            // again.
            val containerColor = o0.d4_2.a(composer).a
            val contentColor = o0.d4_2.a(composer).b
            o0.q3_2.a(
                onClick,
                null,
                null,
                containerColor,
                contentColor,
                null,
                null,
                MessageComposables.Instance.emptyTextIcon,
                composer,
                12582912,
                102
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
