/*
 * Tests LetterEditActivity against the test server. openEditor starts the editor for a recipient,
 * optionally with a letter's details as editInfo json, waits for the envelope and paper banners,
 * then advances a second. Tests type into et_letter and advance the clock or pause the activity to
 * trigger draft saves. Then they either send through lin_send and its confirm dialog or delete
 * through the extra menu. Afterwards they read the current user's letters back from the server,
 * where status is 1 after a draft save and 2 after sending.
 */
package com.quaveria.android.letter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForLetterData
import com.quaveria.android.bean.ResultForLetterDetails
import com.google.gson.Gson
import com.quaveria.android.fragment.dialog.ExtraMenuDialog
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.youth.banner.Banner
import java.time.Duration
import letterpaper.LetterPaperManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LetterEditActivityTest {
    /**
     * The getter reads AppConstants.netModule on every use, so it sees the module set after
     * construction.
     */
    private val net get() = AppConstants.netModule!!

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        // Routes Robolectric log output to standard out.
        ShadowLog.stream = System.out
    }


    /**
     * Advances the main looper clock by whole seconds.
     */
    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The current user's letters as the server holds them, read fresh on every call.
     */
    private fun myLetters() = call<ResultForLetterData> { net.getLetterData(1, it) }.data.items

    /** The editor for a new letter to [to], once it shows the envelopes and papers and has taken its first snapshot. */
    private fun openEditor(to: Int, editInfo: String? = null): ActivityController<LetterEditActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), LetterEditActivity::class.java)
            .putExtra("recipient_id", to.toString()).putExtra("recipient_name", "Friend").putExtra("editInfo", editInfo)
        val editor = Robolectric.buildActivity(LetterEditActivity::class.java, intent).setup()
        // A paper banner with at least one real page is the sign that envelopes and papers have
        // loaded.
        await(what = "envelopes and papers") { editor.get().findViewById<Banner<*, *>>(R.id.letter_paper_banner).adapter.realCount > 0 }
        later(1)
        return editor
    }

    private fun type(editor: LetterEditActivity, text: String) = editor.findViewById<EditText>(R.id.et_letter).setText(text)

    @Test
    fun writeSavesDraftByItselfThenSends() {
        val friend = AppTestSupport.login(AppTestSupport.newPhone()).data.id
        AppTestSupport.login(AppTestSupport.newPhone())
        val controller = openEditor(friend)
        val editor = controller.get()
        // Exactly two envelopes are offered.
        assertEquals(2, editor.findViewById<Banner<*, *>>(R.id.letter_banner).adapter.realCount)
        // below the "To:" header, the envelopes, then the paper
        val (to, envelopes, paper) = listOf(R.id.tv_mail_to, R.id.letter_banner, R.id.letter_paper_banner).map { editor.findViewById<View>(it) }
        // Both banners must have been laid out with height, or the position checks below prove
        // nothing.
        assertTrue(envelopes.height > 0 && paper.height > 0)
        val (toBox, envelopesBox, paperBox) = listOf(to, envelopes, paper).map { AppTestSupport.onScreen(it) }
        // Screen boxes must stack vertically: envelopes start at or below the header's bottom, and
        // paper at or below the envelopes' bottom.
        assertTrue(envelopesBox.top >= toBox.bottom && paperBox.top >= envelopesBox.bottom)
        assertTrue(LetterPaperManager.cachedPaperInfo() != null)

        type(editor, "Dear friend")
        // Ten seconds of clock with no other action gives the editor time to save on its own. The
        // await then polls the server.
        later(10)
        await(what = "the draft saved by itself") { myLetters().singleOrNull()?.content == "Dear friend" }
        type(editor, "Dear friend, hello")
        // Pausing saves the newer text. Resuming restores the activity before it is sent.
        controller.pause()
        await(what = "the draft saved on pause") { myLetters().single().content == "Dear friend, hello" }
        assertEquals(1, myLetters().single().status)
        controller.resume()

        send(editor)
        // The same single letter now has status 2, so sending reuses the saved draft instead of
        // adding a second letter.
        assertEquals(2, myLetters().single().status)
    }

    /** Sends the letter in [editor] as its send button and the confirm dialog do. */
    private fun send(editor: LetterEditActivity) {
        AppTestSupport.tap(editor.findViewById(R.id.lin_send))
        // The confirmation is a dialog tagged lettersenderView, and btn_know confirms it. The
        // editor finishing marks a completed send.
        await(what = "the send question") { editor.supportFragmentManager.findFragmentByTag("lettersenderView") != null }
        AppTestSupport.tap((editor.supportFragmentManager.findFragmentByTag("lettersenderView") as CommonNoAnimDialog).requireView().findViewById(R.id.btn_know))
        await(what = "the letter sent") { editor.isFinishing }
    }

    @Test
    fun returnedLetterReopensWithItsTextAndIsSentAgain() {
        val friend = AppTestSupport.login(AppTestSupport.newPhone()).data.id
        AppTestSupport.login(AppTestSupport.newPhone())
        val id = AppTestSupport.writeLetter(friend, "first try")
        // The letter is settled as returned with a reason, the state the editor must reopen.
        AppTestSupport.server.settleLetter(id, "not allowed")
        // As FragmentLetter opens a draft or returned letter: its details, as json.
        val details = call<ResultForLetterDetails> { net.getLetterDetails(id, it) }
        val editor = openEditor(friend, Gson().toJson(details)).get()
        // Collects the text of every EditText under a view, depth first, since the banner holds
        // its pages as nested views.
        fun texts(v: View): List<String> = if (v is EditText) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        assertTrue(texts(editor.findViewById(R.id.letter_paper_banner)).contains("first try"))
        // The more button shows at once here, because this letter already exists on the server.
        assertTrue(editor.findViewById<View>(R.id.img_extra).isShown)

        type(editor, "second try")
        send(editor)
        val letter = myLetters().single()
        // Same id, sent status and the new text: resending updates the returned letter in place.
        assertEquals(listOf(id, 2, "second try"), listOf(letter.id, letter.status, letter.content))
    }

    @Test
    fun savedDraftIsDeleted() {
        val friend = AppTestSupport.login(AppTestSupport.newPhone()).data.id
        AppTestSupport.login(AppTestSupport.newPhone())
        val editor = openEditor(friend).get()
        type(editor, "never mind")
        // the delete needs the id that the first save gives
        assertFalse(editor.findViewById<View>(R.id.img_extra).isShown)
        later(10)
        await(what = "the draft saved by itself") { myLetters().size == 1 }
        // The more button appears only after the automatic save has happened.
        await(what = "the more button") { editor.findViewById<View>(R.id.img_extra).isShown }

        AppTestSupport.tap(editor.findViewById(R.id.img_extra))
        await(what = "the menu") { editor.supportFragmentManager.findFragmentByTag("extra") != null }
        // The extra menu's delete item opens a question tagged warmView, and btn_agree accepts it.
        // The editor finishing marks the deletion.
        AppTestSupport.tap((editor.supportFragmentManager.findFragmentByTag("extra") as ExtraMenuDialog).requireView().findViewById(R.id.lin_del))
        await(what = "the delete question") { editor.supportFragmentManager.findFragmentByTag("warmView") != null }
        AppTestSupport.tap((editor.supportFragmentManager.findFragmentByTag("warmView") as CommonNoAnimDialog).requireView().findViewById(R.id.btn_agree))
        await(what = "the letter deleted") { editor.isFinishing }
        // No letters remain for this user on the server.
        assertEquals(0, myLetters().size)
    }
}
