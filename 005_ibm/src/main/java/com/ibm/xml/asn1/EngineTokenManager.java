/*
 * Splits an ASCII character stream into Token objects whose fixed forms are listed in
 * jjstrLiteralImages (words such as BOOLEAN, SEQUENCE and DEFINITIONS, plus punctuation), along
 * with identifiers, numbers and quoted strings. getNextToken skips leading whitespace and starts
 * jjMoveStringLiteralDfa0_0, which hands off to a chain of jjMoveStringLiteralDfaN_0 methods. Each
 * of those reads one more character and narrows a bitmask of literal kinds still possible. When no
 * literal can continue, jjStopStringLiteralDfa_0 and jjStartNfa_0 pass control to the state
 * machine in jjMoveNfa_0, which extends the match further where its rules allow. All of these
 * share curChar and the best match so far (jjmatchedKind, jjmatchedPos); afterwards getNextToken
 * returns unread characters to the stream and builds the token with jjFillToken.
 */
package com.ibm.xml.asn1;

import java.io.IOException;

/**
 * Token manager.
 */
@SuppressWarnings("all")
public class EngineTokenManager implements EngineConstants
{
  /**
   * Bit k of active0 stands for kind k and bit k of active1 for kind 64 + k; for example, active1
   * 0x20 is kind 69, the literal "10". The masks hold the literal kinds still possible after the
   * character at pos. Without reading input, this returns the state-machine state that continues
   * from pos + 1 (21, 8, 1, or -1 for none). For candidates that are not finished, it can also
   * record kind 65 (kind 70 for "1") ending at pos as the current best match.
   */
  private final int jjStopStringLiteralDfa_0(int pos, long active0, long active1)
  {
   switch (pos)
   {
      case 0:
         // Only the literal "2" (kind 68) is pending; state 8 continues and no kind is recorded
         // here.
         if ((active1 & 0x10L) != 0L)
            return 8;
         // Input "1" not followed by '0': the lone digit becomes kind 70 at position 0 and state 8
         // goes on, so for "15" state 8 receives '5' as the next character.
         if ((active1 & 0x20L) != 0L)
         {
            jjmatchedKind = 70;
            return 8;
         }
         // Kinds 5 through 62 are the word literals; a prefix of one, such as "B" followed by a
         // character no keyword allows, is recorded as kind 65 and state 21 decides whether the
         // identifier grows.
         if ((active0 & 0x7fffffffffffffe0L) != 0L)
         {
            jjmatchedKind = 65;
            return 21;
         }
         return -1;
      case 1:
         if ((active1 & 0x20L) != 0L)
            return 8;
         // Same rule one character later: the two characters read so far become kind 65 ending at
         // position 1.
         if ((active0 & 0x7fffbfffffffefe0L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 1;
            return 21;
         }
         if ((active0 & 0x400000001000L) != 0L)
            return 21;
         return -1;
      case 2:
         if ((active0 & 0x7ffebf9fdffecf60L) != 0L)
         {
            // A match already ending exactly at position 2 is kept; only when none exists does
            // kind 65 ending at 2 become the best match.
            if (jjmatchedPos != 2)
            {
               jjmatchedKind = 65;
               jjmatchedPos = 2;
            }
            return 21;
         }
         // Example "MIN ": after 'N', Dfa2 has recorded kind 37 at position 2, and only kind 48
         // (MINUS-INFINITY) is still a candidate. The space sends Dfa3 here through
         // jjStartNfa_0(2, ...), state 21 rejects the space, and kind 37 stands.
         if ((active0 & 0x1006020012080L) != 0L)
            return 21;
         return -1;
      case 3:
         if ((active0 & 0x7ffdbc17dbfecb60L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 3;
            return 21;
         }
         if ((active0 & 0x2038804000400L) != 0L)
            return 21;
         return -1;
      case 4:
         // Bit 47 is PLUS-INFINITY, whose fifth character is '-'. "PLUS" is recorded as kind 65
         // ending at position 3 unless a later match exists, and state 1 must see another
         // character after the '-'. So for "PLUS- " the token is "PLUS" and the '-' is scanned
         // again.
         if ((active0 & 0x800000000000L) != 0L)
         {
            if (jjmatchedPos < 3)
            {
               jjmatchedKind = 65;
               jjmatchedPos = 3;
            }
            return 1;
         }
         if ((active0 & 0x7ffd3c17c3fec960L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 4;
            return 21;
         }
         if ((active0 & 0x18000200L) != 0L)
            return 21;
         return -1;
      case 5:
         // Same for MINUS-INFINITY (bit 48): for "MINUS- " the kind 37 recorded at position 2 is
         // replaced by kind 65 ending at 4, because 2 < 4.
         if ((active0 & 0x1000000000000L) != 0L)
         {
            if (jjmatchedPos < 4)
            {
               jjmatchedKind = 65;
               jjmatchedPos = 4;
            }
            return 1;
         }
         if ((active0 & 0x100000048100L) != 0L)
            return 21;
         if ((active0 & 0x7ffcac17c3fa4860L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 5;
            return 21;
         }
         return -1;
      case 6:
         // From here on every case has the same shape: unfinished candidates record kind 65 ending
         // at pos, and the remaining listed candidates just continue in state 21.
         if ((active0 & 0x5ffd8411c1da4800L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 6;
            return 21;
         }
         if ((active0 & 0x2000280602200060L) != 0L)
            return 21;
         return -1;
      case 7:
         if ((active0 & 0x5ffd840141c80000L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 7;
            return 21;
         }
         if ((active0 & 0x1080124800L) != 0L)
            return 21;
         return -1;
      case 8:
         // Example "COMPONENT ": Dfa8 recorded kind 42 at position 8 and kept only COMPONENTS (bit
         // 22). The space leads here, bit 22 is in this mask, so state 21 rejects the space and
         // kind 42 remains the match.
         if ((active0 & 0x220040000c00000L) != 0L)
            return 21;
         if ((active0 & 0x5ddd800141080000L) != 0L)
         {
            // As at position 2, a match already ending at position 8 is not overwritten by kind
            // 65.
            if (jjmatchedPos != 8)
            {
               jjmatchedKind = 65;
               jjmatchedPos = 8;
            }
            return 21;
         }
         return -1;
      case 9:
         if ((active0 & 0x5ddd800041000000L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 9;
            return 21;
         }
         if ((active0 & 0x100480000L) != 0L)
            return 21;
         return -1;
      case 10:
         if ((active0 & 0x5ddd800000000000L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 10;
            return 21;
         }
         if ((active0 & 0x41000000L) != 0L)
            return 21;
         return -1;
      case 11:
         if ((active0 & 0x5cdd800000000000L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 11;
            return 21;
         }
         if ((active0 & 0x100000000000000L) != 0L)
            return 21;
         return -1;
      case 12:
         if ((active0 & 0x5049000000000000L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 12;
            return 21;
         }
         if ((active0 & 0xc94800000000000L) != 0L)
            return 21;
         return -1;
      case 13:
         if ((active0 & 0x5008000000000000L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 13;
            return 21;
         }
         if ((active0 & 0x41000000000000L) != 0L)
            return 21;
         return -1;
      case 14:
         if ((active0 & 0x4000000000000000L) != 0L)
         {
            jjmatchedKind = 65;
            jjmatchedPos = 14;
            return 21;
         }
         if ((active0 & 0x1008000000000000L) != 0L)
            return 21;
         return -1;
      // Any other position yields no state, so whatever match was recorded earlier is final.
      default :
         return -1;
   }
}
/**
 * Switches from literal matching to the state machine: the state chosen above starts at pos + 1,
 * and curChar still holds the character that ended the literal scan. A -1 state has no
 * transitions, so jjMoveNfa_0 returns pos + 2 and the earlier match stands.
 */
private final int jjStartNfa_0(int pos, long active0, long active1)
{
   return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0, active1), pos + 1);
}
/**
 * Records kind as a match ending at pos and returns the character count pos + 1 without reading
 * ahead; used for tokens that no rule can extend, such as '(' giving kind 78.
 */
private final int jjStopAtPos(int pos, int kind)
{
   jjmatchedKind = kind;
   jjmatchedPos = pos;
   return pos + 1;
}
/**
 * Records a complete literal at pos, then reads one more character and runs the state machine from
 * state, so a longer match found there (for example an identifier state 21 keeps accepting after
 * "BY") replaces it. If the stream throws, the literal is kept and pos + 1 is returned.
 */
private final int jjStartNfaWithStates_0(int pos, int kind, int state)
{
   jjmatchedKind = kind;
   jjmatchedPos = pos;
   try { curChar = input_stream.readChar(); }
   catch(IOException e) { return pos + 1; }
   return jjMoveNfa_0(state, pos + 1);
}
/**
 * Dispatches on the first character. Single-character tokens stop at once, characters that begin
 * literals seed the candidate masks, and all others go to state 0 of the state machine at position
 * 0.
 */
private final int jjMoveStringLiteralDfa0_0()
{
   switch(curChar)
   {
      case 40:
         return jjStopAtPos(0, 78);
      case 41:
         return jjStopAtPos(0, 79);
      case 44:
         return jjStopAtPos(0, 75);
      case 45:
         return jjStopAtPos(0, 80);
      case 46:
         // '.' is already a complete kind 84 before "..." is tried. For "..x" the scan later falls
         // to a -1 state, returns 3, and getNextToken backs up 2, so a lone "." is returned.
         jjmatchedKind = 84;
         return jjMoveStringLiteralDfa1_0(0L, 1L);
      // '0' is a finished kind 67 token and the state machine is not entered, so any digit after
      // it starts a new token.
      case 48:
         return jjStopAtPos(0, 67);
      // Only "10" (active1 bit 5, kind 69) can start with '1'.
      case 49:
         return jjMoveStringLiteralDfa1_0(0L, 32L);
      // "2" alone is kind 68; if state 8 accepts what follows, a longer kind 70 match replaces it.
      case 50:
         return jjStartNfaWithStates_0(0, 68, 8);
      // ':' can only begin "::=" (kind 63, bit 63); a ':' or "::" not completed by '=' records no
      // kind and ends in a lexical error.
      case 58:
         return jjMoveStringLiteralDfa1_0(0x8000000000000000L, 0L);
      case 59:
         return jjStopAtPos(0, 74);
      case 60:
         return jjStopAtPos(0, 85);
      // Each mask lists the word literals with this first letter; for example, 'B' gives bits 5,
      // 7, 28 and 46: BOOLEAN, BIT, BEGIN and BY.
      case 65:
         return jjMoveStringLiteralDfa1_0(0x100001010000L, 0L);
      case 66:
         return jjMoveStringLiteralDfa1_0(0x4000100000a0L, 0L);
      case 67:
         return jjMoveStringLiteralDfa1_0(0x40000408000L, 0L);
      case 68:
         return jjMoveStringLiteralDfa1_0(0x200040200000L, 0L);
      case 69:
         return jjMoveStringLiteralDfa1_0(0x3a0020000L, 0L);
      case 70:
         return jjMoveStringLiteralDfa1_0(0x10008000000L, 0L);
      case 71:
         return jjMoveStringLiteralDfa1_0(0x1c00000000000000L, 0L);
      case 73:
         return jjMoveStringLiteralDfa1_0(0x300001400084040L, 0L);
      case 77:
         return jjMoveStringLiteralDfa1_0(0x1006000000000L, 0L);
      case 78:
         return jjMoveStringLiteralDfa1_0(0x4000000000400L, 0L);
      case 79:
         return jjMoveStringLiteralDfa1_0(0x4000000000141200L, 0L);
      case 80:
         return jjMoveStringLiteralDfa1_0(0x8880002000000L, 0L);
      case 82:
         return jjMoveStringLiteralDfa1_0(0x800000000L, 0L);
      case 83:
         return jjMoveStringLiteralDfa1_0(0x8000002900L, 0L);
      case 84:
         return jjMoveStringLiteralDfa1_0(0x32000004000000L, 0L);
      case 85:
         return jjMoveStringLiteralDfa1_0(0x2000000000800000L, 0L);
      case 86:
         return jjMoveStringLiteralDfa1_0(0xc0000000000000L, 0L);
      case 87:
         return jjMoveStringLiteralDfa1_0(0x20000000000L, 0L);
      case 91:
         return jjStopAtPos(0, 81);
      case 93:
         return jjStopAtPos(0, 82);
      case 123:
         return jjStopAtPos(0, 76);
      case 124:
         return jjStopAtPos(0, 83);
      case 125:
         return jjStopAtPos(0, 77);
      // No literal starts with this character; state 0 of the state machine handles it from
      // position 0.
      default :
         return jjMoveNfa_0(0, 0);
   }
}
/**
 * Reads the second character and passes the new candidate mask to Dfa2, which intersects it with
 * the first. For "BO", the 'O' mask (BOOLEAN, COMPONENTS, COMPONENT) intersected with the 'B' set
 * leaves only BOOLEAN.
 */
private final int jjMoveStringLiteralDfa1_0(long active0, long active1)
{
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      // Input ended after one character: the fallback rules at position 0 record an identifier or
      // kind 70 if they apply, and 1 character was consumed.
      jjStopStringLiteralDfa_0(0, active0, active1);
      return 1;
   }
   switch(curChar)
   {
      case 46:
         // Second '.' keeps only "..." (active1 bit 0) alive.
         return jjMoveStringLiteralDfa2_0(active0, 0L, active1, 1L);
      case 48:
         // "10" is complete as kind 69; state 8 may extend it into a longer number.
         if ((active1 & 0x20L) != 0L)
            return jjStartNfaWithStates_0(1, 69, 8);
         break;
      case 54:
         return jjMoveStringLiteralDfa2_0(active0, 0x20000000000000L, active1, 0L);
      case 58:
         return jjMoveStringLiteralDfa2_0(active0, 0x8000000000000000L, active1, 0L);
      case 65:
         return jjMoveStringLiteralDfa2_0(active0, 0x202004008000000L, active1, 0L);
      case 66:
         return jjMoveStringLiteralDfa2_0(active0, 0x100000040000L, active1, 0L);
      case 67:
         return jjMoveStringLiteralDfa2_0(active0, 0x200L, active1, 0L);
      case 68:
         return jjMoveStringLiteralDfa2_0(active0, 0x80000L, active1, 0L);
      case 69:
         return jjMoveStringLiteralDfa2_0(active0, 0x200850202800L, active1, 0L);
      // 'F' completes OF (kind 12) only when it was a candidate, i.e. after 'O'.
      case 70:
         if ((active0 & 0x1000L) != 0L)
            return jjStartNfaWithStates_0(1, 12, 21);
         break;
      case 72:
         return jjMoveStringLiteralDfa2_0(active0, 0x8000L, active1, 0L);
      case 73:
         return jjMoveStringLiteralDfa2_0(active0, 0x102a000000080L, active1, 0L);
      case 76:
         return jjMoveStringLiteralDfa2_0(active0, 0x800000000000L, active1, 0L);
      case 77:
         return jjMoveStringLiteralDfa2_0(active0, 0x400004000L, active1, 0L);
      case 78:
         return jjMoveStringLiteralDfa2_0(active0, 0x1120810040L, active1, 0L);
      case 79:
         return jjMoveStringLiteralDfa2_0(active0, 0x40000400020L, active1, 0L);
      case 80:
         return jjMoveStringLiteralDfa2_0(active0, 0x1100000L, active1, 0L);
      case 82:
         return jjMoveStringLiteralDfa2_0(active0, 0x90006000000L, active1, 0L);
      case 83:
         return jjMoveStringLiteralDfa2_0(active0, 0x100000000000000L, active1, 0L);
      case 84:
         return jjMoveStringLiteralDfa2_0(active0, 0x2000000000000100L, active1, 0L);
      case 85:
         return jjMoveStringLiteralDfa2_0(active0, 0x400L, active1, 0L);
      case 88:
         return jjMoveStringLiteralDfa2_0(active0, 0x280020000L, active1, 0L);
      case 89:
         // 'Y' completes BY (kind 46); state 21 may still turn it into a longer identifier.
         if ((active0 & 0x400000000000L) != 0L)
            return jjStartNfaWithStates_0(1, 46, 21);
         break;
      case 98:
         return jjMoveStringLiteralDfa2_0(active0, 0x4000000000000000L, active1, 0L);
      case 101:
         return jjMoveStringLiteralDfa2_0(active0, 0x1810000000000000L, active1, 0L);
      case 105:
         return jjMoveStringLiteralDfa2_0(active0, 0xc0000000000000L, active1, 0L);
      case 114:
         return jjMoveStringLiteralDfa2_0(active0, 0x408000000000000L, active1, 0L);
      case 117:
         return jjMoveStringLiteralDfa2_0(active0, 0x4000000000000L, active1, 0L);
      default :
         break;
   }
   // No literal allows this second character, so the literal scan stops at position 0 with the
   // first character's candidates.
   return jjStartNfa_0(0, active0, active1);
}
/**
 * old0/old1 are the candidates before the character at position 1 and active0/active1 those this
 * character allows. Their intersection is what survives; if it is empty, the scan falls back at
 * position 0 and the state machine reads curChar as position 1. Example "BX": 'X' allows only
 * EXTERNAL, EXPLICIT and EXPORTS, none of which starts with 'B'.
 */
private final int jjMoveStringLiteralDfa2_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(0, old0, old1);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      // End of input after two characters: fallback at position 1, 2 characters consumed.
      jjStopStringLiteralDfa_0(1, active0, active1);
      return 2;
   }
   switch(curChar)
   {
      case 46:
         // Third '.' completes "..." as kind 64; no rule extends it.
         if ((active1 & 0x1L) != 0L)
            return jjStopAtPos(2, 64);
         break;
      case 49:
         return jjMoveStringLiteralDfa3_0(active0, 0x20000000000000L, active1, 0L);
      case 53:
         return jjMoveStringLiteralDfa3_0(active0, 0x200000000000000L, active1, 0L);
      case 61:
         // '=' after "::" completes kind 63.
         if ((active0 & 0x8000000000000000L) != 0L)
            return jjStopAtPos(2, 63);
         break;
      case 65:
         return jjMoveStringLiteralDfa3_0(active0, 0x800000000L, active1, 0L);
      case 67:
         return jjMoveStringLiteralDfa3_0(active0, 0x2000001000000000L, active1, 0L);
      case 68:
         if ((active0 & 0x20000000L) != 0L)
            return jjStartNfaWithStates_0(2, 29, 21);
         break;
      case 69:
         return jjMoveStringLiteralDfa3_0(active0, 0x80000080000L, active1, 0L);
      case 70:
         return jjMoveStringLiteralDfa3_0(active0, 0x200040200000L, active1, 0L);
      case 71:
         return jjMoveStringLiteralDfa3_0(active0, 0x2000010000000L, active1, 0L);
      case 73:
         return jjMoveStringLiteralDfa3_0(active0, 0x2800000L, active1, 0L);
      case 74:
         return jjMoveStringLiteralDfa3_0(active0, 0x40000L, active1, 0L);
      case 76:
         return jjMoveStringLiteralDfa3_0(active0, 0x8000400L, active1, 0L);
      case 77:
         return jjMoveStringLiteralDfa3_0(active0, 0x40000400000L, active1, 0L);
      case 78:
         // "MIN" (kind 37) is recorded at position 2 but the scan goes on, because MINUS-INFINITY
         // (bit 48) still matches; a later failure falls back to this recorded match.
         if ((active0 & 0x2000000000L) != 0L)
         {
            jjmatchedKind = 37;
            jjmatchedPos = 2;
         }
         return jjMoveStringLiteralDfa3_0(active0, 0x1000000000000L, active1, 0L);
      case 79:
         return jjMoveStringLiteralDfa3_0(active0, 0x100010000008020L, active1, 0L);
      case 80:
         return jjMoveStringLiteralDfa3_0(active0, 0x681004000L, active1, 0L);
      case 81:
         return jjMoveStringLiteralDfa3_0(active0, 0x800L, active1, 0L);
      case 82:
         return jjMoveStringLiteralDfa3_0(active0, 0x100L, active1, 0L);
      case 83:
         return jjMoveStringLiteralDfa3_0(active0, 0x100000000000L, active1, 0L);
      // 'T' completes BIT (7) or SET (13). Only one can be a candidate because they begin with
      // different letters; otherwise the longer words in the mask continue.
      case 84:
         if ((active0 & 0x80L) != 0L)
            return jjStartNfaWithStates_0(2, 7, 21);
         else if ((active0 & 0x2000L) != 0L)
            return jjStartNfaWithStates_0(2, 13, 21);
         return jjMoveStringLiteralDfa3_0(active0, 0x20000120240L, active1, 0L);
      case 85:
         return jjMoveStringLiteralDfa3_0(active0, 0x800104000000L, active1, 0L);
      case 88:
         if ((active0 & 0x4000000000L) != 0L)
            return jjStartNfaWithStates_0(2, 38, 21);
         break;
      case 89:
         if ((active0 & 0x10000L) != 0L)
            return jjStartNfaWithStates_0(2, 16, 21);
         break;
      case 90:
         return jjMoveStringLiteralDfa3_0(active0, 0x8000000000L, active1, 0L);
      case 97:
         return jjMoveStringLiteralDfa3_0(active0, 0x400000000000000L, active1, 0L);
      case 100:
         return jjMoveStringLiteralDfa3_0(active0, 0x40000000000000L, active1, 0L);
      case 105:
         return jjMoveStringLiteralDfa3_0(active0, 0x8000000000000L, active1, 0L);
      case 106:
         return jjMoveStringLiteralDfa3_0(active0, 0x4000000000000000L, active1, 0L);
      case 108:
         return jjMoveStringLiteralDfa3_0(active0, 0x10000000000000L, active1, 0L);
      case 109:
         return jjMoveStringLiteralDfa3_0(active0, 0x4000000000000L, active1, 0L);
      case 110:
         return jjMoveStringLiteralDfa3_0(active0, 0x1800000000000000L, active1, 0L);
      case 115:
         return jjMoveStringLiteralDfa3_0(active0, 0x80000000000000L, active1, 0L);
      default :
         break;
   }
   return jjStartNfa_0(1, active0, active1);
}
/**
 * From position 3 on no candidate from active1 is possible, because "..." and "10" are the longest
 * literals of kind 64 and above, so every fallback passes 0L for it.
 */
private final int jjMoveStringLiteralDfa3_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(1, old0, old1);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(2, active0, 0L);
      return 3;
   }
   switch(curChar)
   {
      case 54:
         return jjMoveStringLiteralDfa4_0(active0, 0x100000000000000L);
      case 65:
         return jjMoveStringLiteralDfa4_0(active0, 0x200000L);
      case 69:
         if ((active0 & 0x4000000L) != 0L)
            return jjStartNfaWithStates_0(3, 26, 21);
         else if ((active0 & 0x8000000000L) != 0L)
            return jjStartNfaWithStates_0(3, 39, 21);
         return jjMoveStringLiteralDfa4_0(active0, 0x100000060240L);
      case 72:
         if ((active0 & 0x20000000000L) != 0L)
            return jjStartNfaWithStates_0(3, 41, 21);
         break;
      case 73:
         return jjMoveStringLiteralDfa4_0(active0, 0x200050108100L);
      case 76:
         if ((active0 & 0x400L) != 0L)
            return jjStartNfaWithStates_0(3, 10, 21);
         else if ((active0 & 0x800000000L) != 0L)
            return jjStartNfaWithStates_0(3, 35, 21);
         return jjMoveStringLiteralDfa4_0(active0, 0x1081004020L);
      case 77:
         if ((active0 & 0x10000000000L) != 0L)
            return jjStartNfaWithStates_0(3, 40, 21);
         return jjMoveStringLiteralDfa4_0(active0, 0x100000000L);
      case 78:
         return jjMoveStringLiteralDfa4_0(active0, 0x80000L);
      case 79:
         return jjMoveStringLiteralDfa4_0(active0, 0x600000000L);
      case 80:
         return jjMoveStringLiteralDfa4_0(active0, 0x40000400000L);
      case 83:
         if ((active0 & 0x2000000000000L) != 0L)
            return jjStartNfaWithStates_0(3, 49, 21);
         return jjMoveStringLiteralDfa4_0(active0, 0x220880008000000L);
      case 84:
         return jjMoveStringLiteralDfa4_0(active0, 0x2000000000000000L);
      case 85:
         return jjMoveStringLiteralDfa4_0(active0, 0x1000000000800L);
      case 86:
         return jjMoveStringLiteralDfa4_0(active0, 0x2800000L);
      case 101:
         return jjMoveStringLiteralDfa4_0(active0, 0x5854000000000000L);
      case 105:
         return jjMoveStringLiteralDfa4_0(active0, 0x80000000000000L);
      case 110:
         return jjMoveStringLiteralDfa4_0(active0, 0x8000000000000L);
      case 112:
         return jjMoveStringLiteralDfa4_0(active0, 0x400000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(2, active0, 0L);
}
/**
 * From here a single mask is carried; old0 holds the survivors after position 3, and the same
 * intersect-then-read pattern repeats up to position 15.
 */
private final int jjMoveStringLiteralDfa4_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(2, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(3, active0, 0L);
      return 4;
   }
   switch(curChar)
   {
      // Fifth character '-' keeps only PLUS-INFINITY (bit 47) alive.
      case 45:
         return jjMoveStringLiteralDfa5_0(active0, 0x800000000000L);
      case 52:
         return jjMoveStringLiteralDfa5_0(active0, 0x100000000000000L);
      case 65:
         return jjMoveStringLiteralDfa5_0(active0, 0x2000000L);
      case 67:
         return jjMoveStringLiteralDfa5_0(active0, 0x48000L);
      case 69:
         if ((active0 & 0x8000000L) != 0L)
            return jjStartNfaWithStates_0(4, 27, 21);
         return jjMoveStringLiteralDfa5_0(active0, 0x80100800820L);
      case 71:
         return jjMoveStringLiteralDfa5_0(active0, 0x40L);
      case 73:
         return jjMoveStringLiteralDfa5_0(active0, 0x81004000L);
      case 78:
         if ((active0 & 0x10000000L) != 0L)
            return jjStartNfaWithStates_0(4, 28, 21);
         return jjMoveStringLiteralDfa5_0(active0, 0x300040000100L);
      case 79:
         return jjMoveStringLiteralDfa5_0(active0, 0x40000500000L);
      case 82:
         return jjMoveStringLiteralDfa5_0(active0, 0x600020000L);
      case 83:
         return jjMoveStringLiteralDfa5_0(active0, 0x1000000000000L);
      case 84:
         if ((active0 & 0x200L) != 0L)
            return jjStartNfaWithStates_0(4, 9, 21);
         return jjMoveStringLiteralDfa5_0(active0, 0x80000L);
      case 85:
         return jjMoveStringLiteralDfa5_0(active0, 0x1000200000L);
      case 98:
         return jjMoveStringLiteralDfa5_0(active0, 0x80000000000000L);
      case 99:
         return jjMoveStringLiteralDfa5_0(active0, 0x4000000000000000L);
      case 104:
         return jjMoveStringLiteralDfa5_0(active0, 0x400000000000000L);
      case 105:
         return jjMoveStringLiteralDfa5_0(active0, 0x2000000000000000L);
      case 111:
         return jjMoveStringLiteralDfa5_0(active0, 0x40000000000000L);
      case 114:
         return jjMoveStringLiteralDfa5_0(active0, 0x1804000000000000L);
      case 116:
         return jjMoveStringLiteralDfa5_0(active0, 0x238000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(3, active0, 0L);
}
private final int jjMoveStringLiteralDfa5_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(3, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(4, active0, 0L);
      return 5;
   }
   switch(curChar)
   {
      case 45:
         return jjMoveStringLiteralDfa6_0(active0, 0x1000000000000L);
      case 54:
         return jjMoveStringLiteralDfa6_0(active0, 0x100000000000000L);
      case 65:
         return jjMoveStringLiteralDfa6_0(active0, 0x20L);
      case 67:
         return jjMoveStringLiteralDfa6_0(active0, 0x81004000L);
      case 68:
         return jjMoveStringLiteralDfa6_0(active0, 0x1000000000L);
      case 69:
         if ((active0 & 0x8000L) != 0L)
            return jjStartNfaWithStates_0(5, 15, 21);
         return jjMoveStringLiteralDfa6_0(active0, 0x200000000040L);
      case 71:
         if ((active0 & 0x100L) != 0L)
            return jjStartNfaWithStates_0(5, 8, 21);
         break;
      case 73:
         return jjMoveStringLiteralDfa6_0(active0, 0x800040080000L);
      case 76:
         return jjMoveStringLiteralDfa6_0(active0, 0x200000L);
      case 78:
         return jjMoveStringLiteralDfa6_0(active0, 0xc0000520800L);
      case 82:
         return jjMoveStringLiteralDfa6_0(active0, 0x100800000L);
      case 84:
         if ((active0 & 0x40000L) != 0L)
            return jjStartNfaWithStates_0(5, 18, 21);
         else if ((active0 & 0x100000000000L) != 0L)
            return jjStartNfaWithStates_0(5, 44, 21);
         return jjMoveStringLiteralDfa6_0(active0, 0x602000000L);
      case 97:
         return jjMoveStringLiteralDfa6_0(active0, 0x1808000000000000L);
      case 101:
         return jjMoveStringLiteralDfa6_0(active0, 0x10000000000000L);
      case 105:
         return jjMoveStringLiteralDfa6_0(active0, 0x404000000000000L);
      case 108:
         return jjMoveStringLiteralDfa6_0(active0, 0x80000000000000L);
      case 109:
         return jjMoveStringLiteralDfa6_0(active0, 0x2000000000000000L);
      case 114:
         return jjMoveStringLiteralDfa6_0(active0, 0x220000000000000L);
      case 116:
         return jjMoveStringLiteralDfa6_0(active0, 0x4040000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(4, active0, 0L);
}
private final int jjMoveStringLiteralDfa6_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(4, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(5, active0, 0L);
      return 6;
   }
   switch(curChar)
   {
      case 65:
         return jjMoveStringLiteralDfa7_0(active0, 0x101120000L);
      case 67:
         return jjMoveStringLiteralDfa7_0(active0, 0x800L);
      case 68:
         if ((active0 & 0x200000000000L) != 0L)
            return jjStartNfaWithStates_0(6, 45, 21);
         return jjMoveStringLiteralDfa7_0(active0, 0x4000000000000000L);
      case 69:
         if ((active0 & 0x2000000L) != 0L)
            return jjStartNfaWithStates_0(6, 25, 21);
         return jjMoveStringLiteralDfa7_0(active0, 0x41000400000L);
      case 70:
         return jjMoveStringLiteralDfa7_0(active0, 0x80000L);
      case 73:
         return jjMoveStringLiteralDfa7_0(active0, 0x1000080004000L);
      case 78:
         if ((active0 & 0x20L) != 0L)
            return jjStartNfaWithStates_0(6, 5, 21);
         return jjMoveStringLiteralDfa7_0(active0, 0x800000000000L);
      case 82:
         if ((active0 & 0x40L) != 0L)
            return jjStartNfaWithStates_0(6, 6, 21);
         break;
      case 83:
         if ((active0 & 0x200000000L) != 0L)
            return jjStartNfaWithStates_0(6, 33, 21);
         else if ((active0 & 0x400000000L) != 0L)
            return jjStartNfaWithStates_0(6, 34, 21);
         return jjMoveStringLiteralDfa7_0(active0, 0x100000000800000L);
      case 84:
         if ((active0 & 0x200000L) != 0L)
            return jjStartNfaWithStates_0(6, 21, 21);
         else if ((active0 & 0x80000000000L) != 0L)
            return jjStartNfaWithStates_0(6, 43, 21);
         return jjMoveStringLiteralDfa7_0(active0, 0x40000000L);
      case 98:
         return jjMoveStringLiteralDfa7_0(active0, 0x8000000000000L);
      case 99:
         return jjMoveStringLiteralDfa7_0(active0, 0x404000000000000L);
      case 101:
         if ((active0 & 0x2000000000000000L) != 0L)
            return jjStartNfaWithStates_0(6, 61, 21);
         return jjMoveStringLiteralDfa7_0(active0, 0xc0000000000000L);
      case 105:
         return jjMoveStringLiteralDfa7_0(active0, 0x220000000000000L);
      case 108:
         return jjMoveStringLiteralDfa7_0(active0, 0x1800000000000000L);
      case 120:
         return jjMoveStringLiteralDfa7_0(active0, 0x10000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(5, active0, 0L);
}
private final int jjMoveStringLiteralDfa7_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(5, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(6, active0, 0L);
      return 7;
   }
   switch(curChar)
   {
      case 65:
         return jjMoveStringLiteralDfa8_0(active0, 0x800000L);
      case 69:
         if ((active0 & 0x800L) != 0L)
            return jjStartNfaWithStates_0(7, 11, 21);
         break;
      case 70:
         return jjMoveStringLiteralDfa8_0(active0, 0x800000000000L);
      case 73:
         return jjMoveStringLiteralDfa8_0(active0, 0x40080000L);
      case 76:
         if ((active0 & 0x20000L) != 0L)
            return jjStartNfaWithStates_0(7, 17, 21);
         else if ((active0 & 0x100000L) != 0L)
            return jjStartNfaWithStates_0(7, 20, 21);
         break;
      case 78:
         return jjMoveStringLiteralDfa8_0(active0, 0x1040000400000L);
      case 83:
         if ((active0 & 0x1000000000L) != 0L)
            return jjStartNfaWithStates_0(7, 36, 21);
         return jjMoveStringLiteralDfa8_0(active0, 0xc94000000000000L);
      case 84:
         if ((active0 & 0x4000L) != 0L)
            return jjStartNfaWithStates_0(7, 14, 21);
         else if ((active0 & 0x80000000L) != 0L)
            return jjStartNfaWithStates_0(7, 31, 21);
         return jjMoveStringLiteralDfa8_0(active0, 0x101000000L);
      case 101:
         return jjMoveStringLiteralDfa8_0(active0, 0x4000000000000000L);
      case 105:
         return jjMoveStringLiteralDfa8_0(active0, 0x1000000000000000L);
      case 108:
         return jjMoveStringLiteralDfa8_0(active0, 0x8000000000000L);
      case 110:
         return jjMoveStringLiteralDfa8_0(active0, 0x220000000000000L);
      case 116:
         return jjMoveStringLiteralDfa8_0(active0, 0x100000000000000L);
      case 120:
         return jjMoveStringLiteralDfa8_0(active0, 0x40000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(6, active0, 0L);
}
private final int jjMoveStringLiteralDfa8_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(6, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(7, active0, 0L);
      return 8;
   }
   switch(curChar)
   {
      case 69:
         return jjMoveStringLiteralDfa9_0(active0, 0x100080000L);
      case 70:
         return jjMoveStringLiteralDfa9_0(active0, 0x1000000000000L);
      case 73:
         return jjMoveStringLiteralDfa9_0(active0, 0x800001000000L);
      case 76:
         if ((active0 & 0x800000L) != 0L)
            return jjStartNfaWithStates_0(8, 23, 21);
         break;
      case 79:
         return jjMoveStringLiteralDfa9_0(active0, 0x40000000L);
      case 83:
         return jjMoveStringLiteralDfa9_0(active0, 0x40000000000000L);
      case 84:
         // "COMPONENT" is complete (kind 42) at position 8, yet COMPONENTS may still follow, so it
         // is only recorded and the scan continues.
         if ((active0 & 0x40000000000L) != 0L)
         {
            jjmatchedKind = 42;
            jjmatchedPos = 8;
         }
         return jjMoveStringLiteralDfa9_0(active0, 0x400000L);
      case 101:
         return jjMoveStringLiteralDfa9_0(active0, 0x8000000000000L);
      case 103:
         if ((active0 & 0x20000000000000L) != 0L)
            return jjStartNfaWithStates_0(8, 53, 21);
         else if ((active0 & 0x200000000000000L) != 0L)
            return jjStartNfaWithStates_0(8, 57, 21);
         break;
      case 114:
         return jjMoveStringLiteralDfa9_0(active0, 0x100000000000000L);
      case 115:
         return jjMoveStringLiteralDfa9_0(active0, 0x4000000000000000L);
      case 116:
         return jjMoveStringLiteralDfa9_0(active0, 0xc94000000000000L);
      case 122:
         return jjMoveStringLiteralDfa9_0(active0, 0x1000000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(7, active0, 0L);
}
private final int jjMoveStringLiteralDfa9_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(7, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(8, active0, 0L);
      return 9;
   }
   switch(curChar)
   {
      case 68:
         if ((active0 & 0x100000000L) != 0L)
            return jjStartNfaWithStates_0(9, 32, 21);
         break;
      case 73:
         return jjMoveStringLiteralDfa10_0(active0, 0x1000000000000L);
      case 78:
         return jjMoveStringLiteralDfa10_0(active0, 0x800040000000L);
      case 79:
         return jjMoveStringLiteralDfa10_0(active0, 0x1000000L);
      case 82:
         if ((active0 & 0x80000L) != 0L)
            return jjStartNfaWithStates_0(9, 19, 21);
         break;
      case 83:
         if ((active0 & 0x400000L) != 0L)
            return jjStartNfaWithStates_0(9, 22, 21);
         return jjMoveStringLiteralDfa10_0(active0, 0x8000000000000L);
      case 99:
         return jjMoveStringLiteralDfa10_0(active0, 0x4000000000000000L);
      case 101:
         return jjMoveStringLiteralDfa10_0(active0, 0x1000000000000000L);
      case 105:
         return jjMoveStringLiteralDfa10_0(active0, 0x100000000000000L);
      case 114:
         return jjMoveStringLiteralDfa10_0(active0, 0xc94000000000000L);
      case 116:
         return jjMoveStringLiteralDfa10_0(active0, 0x40000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(8, active0, 0L);
}
private final int jjMoveStringLiteralDfa10_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(8, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(9, active0, 0L);
      return 10;
   }
   switch(curChar)
   {
      case 73:
         return jjMoveStringLiteralDfa11_0(active0, 0x800000000000L);
      case 78:
         if ((active0 & 0x1000000L) != 0L)
            return jjStartNfaWithStates_0(10, 24, 21);
         return jjMoveStringLiteralDfa11_0(active0, 0x1000000000000L);
      case 83:
         if ((active0 & 0x40000000L) != 0L)
            return jjStartNfaWithStates_0(10, 30, 21);
         break;
      case 100:
         return jjMoveStringLiteralDfa11_0(active0, 0x1000000000000000L);
      case 105:
         return jjMoveStringLiteralDfa11_0(active0, 0xc94000000000000L);
      case 110:
         return jjMoveStringLiteralDfa11_0(active0, 0x100000000000000L);
      case 114:
         return jjMoveStringLiteralDfa11_0(active0, 0x4040000000000000L);
      case 116:
         return jjMoveStringLiteralDfa11_0(active0, 0x8000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(9, active0, 0L);
}
private final int jjMoveStringLiteralDfa11_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(9, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(10, active0, 0L);
      return 11;
   }
   switch(curChar)
   {
      case 73:
         return jjMoveStringLiteralDfa12_0(active0, 0x1000000000000L);
      case 84:
         return jjMoveStringLiteralDfa12_0(active0, 0x1000800000000000L);
      case 103:
         if ((active0 & 0x100000000000000L) != 0L)
            return jjStartNfaWithStates_0(11, 56, 21);
         break;
      case 105:
         return jjMoveStringLiteralDfa12_0(active0, 0x4040000000000000L);
      case 110:
         return jjMoveStringLiteralDfa12_0(active0, 0xc94000000000000L);
      case 114:
         return jjMoveStringLiteralDfa12_0(active0, 0x8000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(10, active0, 0L);
}
private final int jjMoveStringLiteralDfa12_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(10, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(11, active0, 0L);
      return 12;
   }
   switch(curChar)
   {
      case 84:
         return jjMoveStringLiteralDfa13_0(active0, 0x1000000000000L);
      case 89:
         if ((active0 & 0x800000000000L) != 0L)
            return jjStartNfaWithStates_0(12, 47, 21);
         break;
      // By now the candidates have already differed at earlier characters, so at most one of these
      // 13-character literals can still be set.
      case 103:
         if ((active0 & 0x4000000000000L) != 0L)
            return jjStartNfaWithStates_0(12, 50, 21);
         else if ((active0 & 0x10000000000000L) != 0L)
            return jjStartNfaWithStates_0(12, 52, 21);
         else if ((active0 & 0x80000000000000L) != 0L)
            return jjStartNfaWithStates_0(12, 55, 21);
         else if ((active0 & 0x400000000000000L) != 0L)
            return jjStartNfaWithStates_0(12, 58, 21);
         else if ((active0 & 0x800000000000000L) != 0L)
            return jjStartNfaWithStates_0(12, 59, 21);
         break;
      case 105:
         return jjMoveStringLiteralDfa13_0(active0, 0x1008000000000000L);
      case 110:
         return jjMoveStringLiteralDfa13_0(active0, 0x40000000000000L);
      case 112:
         return jjMoveStringLiteralDfa13_0(active0, 0x4000000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(11, active0, 0L);
}
private final int jjMoveStringLiteralDfa13_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(11, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(12, active0, 0L);
      return 13;
   }
   switch(curChar)
   {
      case 89:
         if ((active0 & 0x1000000000000L) != 0L)
            return jjStartNfaWithStates_0(13, 48, 21);
         break;
      case 103:
         if ((active0 & 0x40000000000000L) != 0L)
            return jjStartNfaWithStates_0(13, 54, 21);
         break;
      case 109:
         return jjMoveStringLiteralDfa14_0(active0, 0x1000000000000000L);
      case 110:
         return jjMoveStringLiteralDfa14_0(active0, 0x8000000000000L);
      case 116:
         return jjMoveStringLiteralDfa14_0(active0, 0x4000000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(12, active0, 0L);
}
private final int jjMoveStringLiteralDfa14_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(12, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(13, active0, 0L);
      return 14;
   }
   switch(curChar)
   {
      case 101:
         if ((active0 & 0x1000000000000000L) != 0L)
            return jjStartNfaWithStates_0(14, 60, 21);
         break;
      case 103:
         if ((active0 & 0x8000000000000L) != 0L)
            return jjStartNfaWithStates_0(14, 51, 21);
         break;
      case 111:
         return jjMoveStringLiteralDfa15_0(active0, 0x4000000000000000L);
      default :
         break;
   }
   return jjStartNfa_0(13, active0, 0L);
}
private final int jjMoveStringLiteralDfa15_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(13, old0, 0L);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(14, active0, 0L);
      return 15;
   }
   switch(curChar)
   {
      case 114:
         // 'r' completes ObjectDescriptor, the longest literal, at position 15.
         if ((active0 & 0x4000000000000000L) != 0L)
            return jjStartNfaWithStates_0(15, 62, 21);
         break;
      default :
         break;
   }
   return jjStartNfa_0(14, active0, 0L);
}
/**
 * Adds state to the next-state list once per round: jjrounds[state] is stamped with jjround, so a
 * second add in the same round is ignored.
 */
private final void jjCheckNAdd(int state)
{
   if (jjrounds[state] != jjround)
   {
      jjstateSet[jjnewStateCnt++] = state;
      jjrounds[state] = jjround;
   }
}
/**
 * Adds jjnextStates[start..end] inclusive without the duplicate check; a do-while, so at least one
 * entry is added even when start equals end.
 */
private final void jjAddStates(int start, int end)
{
   do {
      jjstateSet[jjnewStateCnt++] = jjnextStates[start];
   } while (start++ != end);
}
private final void jjCheckNAddTwoStates(int state1, int state2)
{
   jjCheckNAdd(state1);
   jjCheckNAdd(state2);
}
/**
 * Inclusive range version of jjCheckNAdd over jjnextStates, skipping states already added this
 * round.
 */
private final void jjCheckNAddStates(int start, int end)
{
   do {
      jjCheckNAdd(jjnextStates[start]);
   } while (start++ != end);
}
/**
 * Adds the two consecutive jjnextStates entries at start and start + 1, each with the duplicate
 * check.
 */
private final void jjCheckNAddStates(int start)
{
   jjCheckNAdd(jjnextStates[start]);
   jjCheckNAdd(jjnextStates[start + 1]);
}
/**
 * Runs the state machine from startState with curChar at position curPos and returns one past the
 * last position examined. Each step applies curChar to every live state, records the smallest
 * accepting kind at curPos, and swaps the current and next halves of jjstateSet. It stops when no
 * state survives or the stream throws.
 */
private final int jjMoveNfa_0(int startState, int curPos)
{
   int startsAt = 0;
   // The first round reads state lists from slot 0 up (here just startState) and writes new states
   // from slot 21.
   jjnewStateCnt = 21;
   int i = 1;
   jjstateSet[0] = startState;
   // 0x7fffffff means no kind; tests of the form "kind > X" keep the smallest kind that accepts at
   // this position.
   int kind = 0x7fffffff;
   for (;;)
   {
      // Each character starts a new round. Before jjround overflows, ReInitRounds rewinds it so
      // that no old stamp in jjrounds equals the new round.
      if (++jjround == 0x7fffffff)
         ReInitRounds();
      if (curChar < 64)
      {
         // For codes below 64 a state accepts curChar when bit curChar of its 64-bit mask is set;
         // l is that single bit.
         long l = 1L << curChar;
         do
         {
            switch(jjstateSet[--i])
            {
               // A single quote starts states 15, 17, 18 and 20 (jjnextStates 0–3), and a double
               // quote starts states 10, 12 and 13 (jjnextStates 4–6).
               case 0:
                  if ((0x3fe000000000000L & l) != 0L)
                  {
                     if (kind > 70)
                        kind = 70;
                     jjCheckNAdd(8);
                  }
                  else if (curChar == 39)
                     jjCheckNAddStates(0, 3);
                  else if (curChar == 34)
                     jjCheckNAddStates(4, 6);
                  else if (curChar == 48)
                  {
                     if (kind > 70)
                        kind = 70;
                  }
                  break;
               // States 1 and 2 loop: state 1 accepts and sets kind 65, and state 2 only moves
               // back to state 1 on '-'. A '-' therefore needs another accepted character after it
               // before kind 65 is recorded, so an identifier never ends with '-'.
               case 1:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 65)
                     kind = 65;
                  jjCheckNAddTwoStates(1, 2);
                  break;
               case 2:
                  if (curChar == 45)
                     jjCheckNAdd(1);
                  break;
               // States 4 and 5 follow the same '-' rule for kind 66.
               case 4:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 66)
                     kind = 66;
                  jjCheckNAddTwoStates(4, 5);
                  break;
               case 5:
                  if (curChar == 45)
                     jjCheckNAdd(4);
                  break;
               case 6:
                  if (curChar == 48 && kind > 70)
                     kind = 70;
                  break;
               case 7:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 70)
                     kind = 70;
                  jjCheckNAdd(8);
                  break;
               case 8:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 70)
                     kind = 70;
                  jjCheckNAdd(8);
                  break;
               case 9:
               case 11:
                  if (curChar == 34)
                     jjCheckNAddStates(4, 6);
                  break;
               // State 10 is the body of a double-quoted run; each accepted character keeps states
               // 10, 12 and 13 live.
               case 10:
                  if ((0x37ff738000000000L & l) != 0L)
                     jjCheckNAddStates(4, 6);
                  break;
               // A quote seen in state 12 leads to state 11, where a second quote re-enters the
               // body, so a doubled quote stays inside the string.
               case 12:
                  if (curChar == 34)
                     jjstateSet[jjnewStateCnt++] = 11;
                  break;
               // A quote seen in state 13 closes the string as kind 73. For input of four double
               // quotes, the second one records kind 73 at position 1, the third re-enters via
               // state 11, and the fourth records kind 73 at position 3, giving one four-character
               // token.
               case 13:
                  if (curChar == 34 && kind > 73)
                     kind = 73;
                  break;
               case 14:
                  if (curChar == 39)
                     jjCheckNAddStates(0, 3);
                  break;
               // States 15/17 and 18/20 are two single-quoted runs: each body state loops on its
               // own mask, and the closing quote leads to state 16 or 19.
               case 15:
                  if ((0x3000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(15, 17);
                  break;
               // Because state 0 adds 17 and 20 directly, an empty run also works: a quote, a
               // quote, then 'B' reaches state 16 and gives kind 71.
               case 17:
                  if (curChar == 39)
                     jjstateSet[jjnewStateCnt++] = 16;
                  break;
               case 18:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(18, 20);
                  break;
               // After the closing quote, state 19 expects 'H' for kind 72.
               case 20:
                  if (curChar == 39)
                     jjstateSet[jjnewStateCnt++] = 19;
                  break;
               // State 21 is entered only from the literal scan; on these codes it behaves like
               // state 1, and a '-' alone leads to state 1 without a kind.
               case 21:
                  if ((0x3ff000000000000L & l) != 0L)
                  {
                     if (kind > 65)
                        kind = 65;
                     jjCheckNAddTwoStates(1, 2);
                  }
                  else if (curChar == 45)
                     jjCheckNAdd(1);
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else if (curChar < 128)
      {
         // Codes 64 to 127 use their low six bits as the mask index, so these masks are a separate
         // table from the branch above; for example, code 66 tests bit 2.
         long l = 1L << (curChar & 077);
         do
         {
            switch(jjstateSet[--i])
            {
               // On a first character in this range, state 0 picks kind 66 (states 4/5) or kind 65
               // (states 1/2), depending on which of the two masks holds the character.
               case 0:
                  if ((0x7fffffe00000000L & l) != 0L)
                  {
                     if (kind > 66)
                        kind = 66;
                     jjCheckNAddTwoStates(4, 5);
                  }
                  else if ((0x7fffffeL & l) != 0L)
                  {
                     if (kind > 65)
                        kind = 65;
                     jjCheckNAddTwoStates(1, 2);
                  }
                  break;
               case 1:
               case 21:
                  if ((0x7fffffe07fffffeL & l) == 0L)
                     break;
                  if (kind > 65)
                     kind = 65;
                  jjCheckNAddTwoStates(1, 2);
                  break;
               case 3:
                  if ((0x7fffffe00000000L & l) == 0L)
                     break;
                  if (kind > 66)
                     kind = 66;
                  jjCheckNAddTwoStates(4, 5);
                  break;
               case 4:
                  if ((0x7fffffe07fffffeL & l) == 0L)
                     break;
                  if (kind > 66)
                     kind = 66;
                  jjCheckNAddTwoStates(4, 5);
                  break;
               // Inside a double-quoted run these characters keep states 10, 12 and 13 live, as in
               // the lower range.
               case 10:
                  if ((0x2ffffffe2ffffffeL & l) != 0L)
                     jjAddStates(4, 6);
                  break;
               // 'B' after a closing quote completes kind 71.
               case 16:
                  if (curChar == 66 && kind > 71)
                     kind = 71;
                  break;
               case 18:
                  if ((0x7eL & l) != 0L)
                     jjAddStates(7, 8);
                  break;
               case 19:
                  if (curChar == 72 && kind > 72)
                     kind = 72;
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else
      {
         // For codes of 128 and above no state has a transition, so no state is added and the loop
         // ends after this character, keeping any earlier match.
         int i2 = (curChar & 0xff) >> 6;
         long l2 = 1L << (curChar & 077);
         do
         {
            switch(jjstateSet[--i])
            {
               default : break;
            }
         } while(i != startsAt);
      }
      // The best kind at this position becomes the overall match, because later positions
      // overwrite earlier ones and the longest match wins.
      if (kind != 0x7fffffff)
      {
         jjmatchedKind = kind;
         jjmatchedPos = curPos;
         kind = 0x7fffffff;
      }
      ++curPos;
      // Swaps halves in one expression: i takes the end of the new list, jjnewStateCnt goes back
      // to the old start, and startsAt becomes the other half (0 ↔ 21). If the new list is empty
      // (i equals its own start), the scan ends.
      if ((i = jjnewStateCnt) == (startsAt = 21 - (jjnewStateCnt = startsAt)))
         return curPos;
      // The stream throwing ends the scan; the match recorded so far stands.
      try { curChar = input_stream.readChar(); }
      catch(IOException e) { return curPos; }
   }
}
/**
 * Indices 0–3 are the states entered after an opening single quote, 4–6 those for a double-quoted
 * run, and 7–8 the pair state 18 re-enters (18 and 20).
 */
static final int[] jjnextStates = {
   15, 17, 18, 20, 10, 12, 13, 18, 20, 
};
/**
 * Indexed by kind. A string is the fixed image of that kind, and null marks kinds whose text comes
 * from the stream.
 */
public static final String[] jjstrLiteralImages = {
"", null, null, null, null, "BOOLEAN", "INTEGER", "BIT", "STRING", "OCTET", 
"NULL", "SEQUENCE", "OF", "SET", "IMPLICIT", "CHOICE", "ANY", "EXTERNAL", 
"OBJECT", "IDENTIFIER", "OPTIONAL", "DEFAULT", "COMPONENTS", "UNIVERSAL", 
"APPLICATION", "PRIVATE", "TRUE", "FALSE", "BEGIN", "END", "DEFINITIONS", "EXPLICIT", 
"ENUMERATED", "EXPORTS", "IMPORTS", "REAL", "INCLUDES", "MIN", "MAX", "SIZE", 
"FROM", "WITH", "COMPONENT", "PRESENT", "ABSENT", "DEFINED", "BY", "PLUS-INFINITY", 
"MINUS-INFINITY", "TAGS", "NumericString", "PrintableString", "TeletexString", 
"T61String", "VideotexString", "VisibleString", "ISO646String", "IA5String", 
"GraphicString", "GeneralString", "GeneralizedTime", "UTCTime", "ObjectDescriptor", 
"::=", "...", null, null, "0", "2", "10", null, null, null, null, ";", ",", "{", "}", "(", ")", "-", 
"[", "]", "|", ".", "<", };
public static final String[] lexStateNames = {
   "DEFAULT", 
};
/**
 * Bit k & 63 of word k >> 6 marks kind k as a token returned to the caller; kinds 1–4 are missing
 * here.
 */
static final long[] jjtoToken = {
   0xffffffffffffffe1L, 0x3fffff, 
};
/**
 * Kinds 1–4 are flagged here, the ones jjtoToken leaves out.
 */
static final long[] jjtoSkip = {
   0x1eL, 0x0, 
};
private ASCII_CharStream input_stream;
/**
 * One round stamp per state-machine state, compared with jjround by jjCheckNAdd.
 */
private final int[] jjrounds = new int[21];
/**
 * Two halves of 21 slots each: the current state list and the list being built for the next
 * character.
 */
private final int[] jjstateSet = new int[42];
/**
 * The character being examined, shared by every scanning method; after the literal scan it holds
 * the character the state machine reads next.
 */
protected char curChar;
public EngineTokenManager(ASCII_CharStream stream)
{
   input_stream = stream;
}
/**
 * The state is switched after the stream is stored, so an invalid lexState makes the constructor
 * throw.
 */
public EngineTokenManager(ASCII_CharStream stream, int lexState)
{
   this(stream);
   SwitchTo(lexState);
}
/**
 * Reuses this instance on a new stream: resets the scan counters and lexical state and restamps
 * jjrounds, so states marked during earlier input are not treated as already added.
 */
public void ReInit(ASCII_CharStream stream)
{
   jjnewStateCnt = 0;
   jjmatchedPos = 0;
   curLexState = defaultLexState;
   input_stream = stream;
   ReInitRounds();
}
/**
 * Starts the round counter one above the stamp written to every state, so the next increment
 * differs from all stamps.
 */
private final void ReInitRounds()
{
   int i;
   jjround = 0x80000001;
   for (i = 21; i-- > 0;)
      jjrounds[i] = 0x80000000;
}
public void ReInit(ASCII_CharStream stream, int lexState)
{
   ReInit(stream);
   SwitchTo(lexState);
}
/**
 * Only state 0 exists (lexStateNames has one entry); any other value throws and curLexState is
 * left as it was.
 */
public void SwitchTo(int lexState)
{
   if (lexState >= 1 || lexState < 0)
      throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", TokenMgrError.INVALID_LEXICAL_STATE);
   else
      curLexState = lexState;
}

/**
 * Builds the token for jjmatchedKind using the begin and end positions the stream reports.
 */
private final Token jjFillToken()
{
   Token t = Token.newToken(jjmatchedKind);
   t.kind = jjmatchedKind;
   String im = jjstrLiteralImages[jjmatchedKind];
   // Kinds with a null table entry (identifiers, numbers other than 0, 2 and 10, and quoted forms)
   // take the text from GetImage; fixed literals reuse the table string.
   t.image = (im == null) ? input_stream.GetImage() : im;
   t.beginLine = input_stream.getBeginLine();
   t.beginColumn = input_stream.getBeginColumn();
   t.endLine = input_stream.getEndLine();
   t.endColumn = input_stream.getEndColumn();
   return t;
}
int curLexState = 0;
int defaultLexState = 0;
/**
 * Next free slot in jjstateSet while the state machine runs.
 */
int jjnewStateCnt;
/**
 * Current round number, compared against jjrounds to detect duplicate adds.
 */
int jjround;
/**
 * Zero-based index of the last character of the best match so far.
 */
int jjmatchedPos;
/**
 * Kind of the best match so far; 0x7fffffff means none.
 */
int jjmatchedKind;

/**
 * Returns the next token, or throws TokenMgrError when no rule matches. Kinds not marked in
 * jjtoToken restart the loop instead of being returned.
 */
public final Token getNextToken() 
{
  Token specialToken = null;
  Token matchedToken;
  int curPos = 0;

  EOFLoop :
  for (;;)
  {   
   try   
   {     
      // BeginToken supplies the first character of the new token.
      curChar = input_stream.BeginToken();
   }     
   catch(IOException e)
   {        
      // If BeginToken throws, a kind 0 token is returned instead of an error.
      jjmatchedKind = 0;
      matchedToken = jjFillToken();
      return matchedToken;
   }
   // If the stream throws while whitespace is being skipped, the loop restarts at BeginToken.
   try { input_stream.backup(0);
      // Characters with code up to 32 whose bit is set in the mask are dropped, each replacement
      // read through BeginToken. The curChar <= 32 test also keeps larger codes from aliasing onto
      // mask bits, since Java takes a long shift count modulo 64.
      while (curChar <= 32 && (0x100002600L & (1L << curChar)) != 0L)
         curChar = input_stream.BeginToken();
   }
   catch (IOException e1) { continue EOFLoop; }
   // Starts with no match; the scan records the longest one.
   jjmatchedKind = 0x7fffffff;
   jjmatchedPos = 0;
   curPos = jjMoveStringLiteralDfa0_0();
   if (jjmatchedKind != 0x7fffffff)
   {
      // curPos counts the characters read, and jjmatchedPos + 1 those the match uses; the surplus
      // goes back to the stream. For "..x" the match ends at 0 and curPos is 3, so 2 characters
      // are backed up.
      if (jjmatchedPos + 1 < curPos)
         input_stream.backup(curPos - jjmatchedPos - 1);
      // For example, kind 78 tests bit 14 of jjtoToken[1].
      if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
      {
         matchedToken = jjFillToken();
         return matchedToken;
      }
      else
      {
         // Kinds that are not tokens are discarded and scanning resumes after them.
         continue EOFLoop;
      }
   }
   // The error location starts at the last position the stream read.
   int error_line = input_stream.getEndLine();
   int error_column = input_stream.getEndColumn();
   String error_after = null;
   boolean EOFSeen = false;
   // Reading one more character and backing up tests whether input has ended. At the end, the
   // column is advanced past the last character, or the line is advanced after a line break.
   try { input_stream.readChar(); input_stream.backup(1); }
   catch (IOException e1) {
      EOFSeen = true;
      // With at most one character read, the reported text is empty; otherwise it is the stream's
      // current image.
      error_after = curPos <= 1 ? "" : input_stream.GetImage();
      if (curChar == '\n' || curChar == '\r') {
         error_line++;
         error_column = 0;
      }
      else
         error_column++;
   }
   // When input has not ended, a second backup(1) follows the probe's own backup before the image
   // is taken.
   if (!EOFSeen) {
      input_stream.backup(1);
      error_after = curPos <= 1 ? "" : input_stream.GetImage();
   }
   // Reports whether the end was reached, the lexical state, the location, the text read and the
   // offending character.
   throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, TokenMgrError.LEXICAL_ERROR);
  }
}
}
