/*
 * Holds one letter's status, ids, recipient, content, envelope and paper as mutable fields.
 */
package com.quaveria.android.bean

class LetterSendInfo  constructor(var status:Int,var letter_id:Int,
                                  var recipient_id:String,var recipient_name:String,
                                  var content:String,var envelopeId:Int,var letter_paper:Int) {
    /**
     * Lists all seven fields in declaration order and single-quotes the three string ones.
     */
    override fun toString(): String {
        return "LetterSendInfo(status=$status, letter_id=$letter_id, recipient_id='$recipient_id', recipient_name='$recipient_name', content='$content', envelopeId=$envelopeId, letter_paper=$letter_paper)"
    }
}
