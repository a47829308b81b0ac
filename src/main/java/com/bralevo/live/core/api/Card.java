/*
 * Models a playing card as a Suit and a Face, each carrying a numeric index, a parse character and
 * drawable resource ids. Cards are built from an index pair, from a two-character string (suit
 * letter, then face letter, case-insensitive), or from protocol card messages. The hidden,
 * invisible and canceled placeholders are clubs-ace cards with one flag set. getValue gives
 * blackjack points with the ace counted as 1.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.R;
import com.bralevo.live.proto.game.BlackjackCard;
import com.bralevo.live.ui.views.cards.CardConfig;

public class Card {

	public static enum Suit {
		/**
		 * index is the number getFromCode matches, the letter is what string parsing matches, and
		 * the last argument is the glyph getCharCode returns for drawing.
		 */
		SPADES(3, 'S', R.drawable.bjk_card_spades, Color.BLACK, '\u2660'), 
		HEARTS(2, 'H', R.drawable.bjk_card_hearts, Color.RED, '\u2665'), 
		DIAMONDS(1, 'D', R.drawable.bjk_card_diamonds, Color.RED, '\u2666'), 
		CLUBS(0, 'C', R.drawable.bjk_card_clubs, Color.BLACK, '\u2663');

		private final char charCode;
		private final char drawingCharCode;
		public final int resId;
		public final int index;
		public final Color cardColor;

		Suit(int index, char charCode, int resId, Color c, char dchc) {
			this.charCode = charCode;
			this.resId = resId;
			this.cardColor = c;
			this.index = index;
			this.drawingCharCode = dchc;
		}

		/**
		 * Upper-casing makes 'h' and 'H' both give HEARTS; any other letter throws
		 * IllegalArgumentException.
		 */
		static Suit getFromCharCode(char charCode) {
			charCode = Character.toUpperCase(charCode);
			for (Suit suit : values()) {
				if (charCode == suit.charCode) {
					return suit;
				}
			}
			throw new IllegalArgumentException();
		}

		static Suit getFromCode(int code) {
			for (Suit suit : values()) {
				if (code == suit.index) {
					return suit;
				}
			}
			throw new IllegalArgumentException();
		}

		/**
		 * The default branch cannot be reached with the two Color values; adding a Color without a
		 * case here would throw AssertionError.
		 */
		public int getColor(CardConfig config) {
			switch (this.cardColor) {
			case BLACK:
				return config.getBlackColor();

			case RED:
				return config.getRedColor();
			default:
				throw new AssertionError();
			}
		}
		
		public char getCharCode() {
			return this.drawingCharCode;
		}
		
	};

	public static enum Face {
		/**
		 * Indices run from 0 for _2 up to 12 for ACE. _10 is parsed from '1' because a string card
		 * has only one face character, so "H1" is the ten of hearts.
		 */
		ACE(12, 'A', R.drawable.bjk_card_black_ace, R.drawable.bjk_card_red_ace), 
		_2(0, '2', R.drawable.bjk_card_black_2, R.drawable.bjk_card_red_2), 
		_3(1, '3', R.drawable.bjk_card_black_3, R.drawable.bjk_card_red_3), 
		_4(2, '4', R.drawable.bjk_card_black_4, R.drawable.bjk_card_red_4), 
		_5(3, '5', R.drawable.bjk_card_black_5, R.drawable.bjk_card_red_5), 
		_6(4, '6', R.drawable.bjk_card_black_6, R.drawable.bjk_card_red_6), 
		_7(5, '7', R.drawable.bjk_card_black_7, R.drawable.bjk_card_red_7), 
		_8(6, '8', R.drawable.bjk_card_black_8, R.drawable.bjk_card_red_8), 
		_9(7, '9', R.drawable.bjk_card_black_9, R.drawable.bjk_card_red_9), 
		_10(8, '1', R.drawable.bjk_card_black_10, R.drawable.bjk_card_red_10), 
		JACK(9, 'J', R.drawable.bjk_card_black_jack, R.drawable.bjk_card_red_jack), 
		QUEEN(10, 'Q', R.drawable.bjk_card_black_queen, R.drawable.bjk_card_red_queen), 
		KING(11, 'K', R.drawable.bjk_card_black_king, R.drawable.bjk_card_red_king);

		private final char charCode;
		public final int resIdBlack;
		public final int resIdRed;
		public final int index;

		Face(int idx, char charCode, int resIdBlack, int resIdRed) {
			this.charCode = charCode;
			this.resIdBlack = resIdBlack;
			this.resIdRed = resIdRed;
			this.index = idx;
		}

		/**
		 * Only _10 gets a different character from its parse code, '=' instead of '1'. A new array
		 * is returned on each call.
		 */
		public char[] getCharCode() {
			if (this == Face._10) {
				return new char[] { '=' };
			}
			return new char[] { charCode };
		}

		static Face getFromCharCode(char _charCode) {
			char charCode = Character.toUpperCase(_charCode);
			for (Face face : values()) {
				if (charCode == face.charCode) {
					return face;
				}
			}
			throw new IllegalArgumentException();
		}

		static Face getFromCode(int code) {
			for (Face face : values()) {
				if (code == face.index) {
					return face;
				}
			}
			throw new IllegalArgumentException();
		}

	};

	public static enum Color {
		RED, BLACK
	};

	protected Face face;
	protected Suit suit;
	protected int cardSyncCode;
	protected boolean isHidden = false;
	protected boolean isCanceled = false;
	private boolean invisible = false;

	/**
	 * The argument order is suit index, then face index. For example, (3, 11) is the king of
	 * spades. An index outside either enum throws IllegalArgumentException.
	 */
	public Card(int suitInt, int faceInt) {
		face = Face.getFromCode(faceInt);
		suit = Suit.getFromCode(suitInt);
	}

	public Card(String cardAsString) {
		super();
		init(cardAsString);
	}

	public Card(String cardAsString, int syncCode) {
		super();
		this.cardSyncCode = syncCode;
		init(cardAsString);
	}
	
	public Card(Card.Suit s, Card.Face f) {
		super();
		suit = s;
		face = f;
	}

	/**
	 * Only the first two characters are read, and any extra ones are ignored. For example, "SK"
	 * gives the king of spades, while a string shorter than two characters throws
	 * StringIndexOutOfBoundsException.
	 */
	protected void init(String cardAsString) {
		suit = Suit.getFromCharCode(cardAsString.charAt(0));
		face = Face.getFromCharCode(cardAsString.charAt(1));
	}

	public boolean isAce() {
		return face == Face.ACE;
	}

	public int getCardSyncCode() {
		return cardSyncCode;
	}
	
	public Face getFace() {
		return face;
	}
	
	public Suit getSuit() {
		return suit;
	}
	
	public int getFaceZeroBasedIndex() {
		return face.index;
	}

	/**
	 * Ten and the picture cards all give 10, and ACE always gives 1 here. For example, a queen is
	 * 10 and an ace is 1.
	 */
	public int getValue() {
		int value = 0;
		switch (face) {
			case _2:
				value = 2;
				break;
			case _3:
				value = 3;
				break;
			case _4:
				value = 4;
				break;
			case _5:
				value = 5;
				break;
			case _6:
				value = 6;
				break;
			case _7:
				value = 7;
				break;
			case _8:
				value = 8;
				break;
			case _9:
				value = 9;
				break;
			case _10:
			case JACK:
			case QUEEN:
			case KING:
				value = 10;
				break;
			case ACE:
				value = 1;
				break;
		}
		return value;
	}

	public boolean isHidden() {
		return isHidden;
	}
	
	public boolean isInvisible() {
		return invisible;
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	/**
	 * "CA" is the clubs ace, so these placeholders still have a valid face and suit; only the flag
	 * distinguishes them. Each call returns a new instance.
	 */
	public static Card getHiddenCard() {
		Card card = new Card("CA", 0);
		card.isHidden = true;
		return card;		
	}
	
	public static Card getInvisibleCard() {
		Card card = new Card("CA", 0);
		card.invisible = true;
		return card;		
	}
	
	public static Card getCanceledCard() {
		Card card = new Card("CA", 0);
		card.isCanceled = true;
		return card;		
	}

	/**
	 * The hidden flag wins over any card data. Otherwise, the protocol suit and value codes must
	 * equal Suit.index and Face.index, or the Card constructor throws.
	 */
	public static Card fromNL(BlackjackCard nlCard) {
		if (nlCard.hidden) {
			return getHiddenCard();
		} else {
			return new Card(nlCard.card.suit.getValue(), nlCard.card.value.getValue());
		}
	}

	/**
	 * A protocol value of 0 yields a hidden card. Any other value is parsed from its constant
	 * name, which therefore must begin with a suit letter followed by a face letter.
	 */
	public static Card fromNL(com.bralevo.live.protocol.Card nlCard) {
		switch (nlCard.getValue()) {
		case 0:
			return getHiddenCard();
		default:
			return new Card(nlCard.name());
		}
	}

	@Override
	public String toString() {
		// Prints, for example, "Card[S,K]". invisible is checked before isHidden, and canceled
		// cards print their suit and face like normal cards.
		return "Card[" + (invisible ? "invisible" : (isHidden ? "Hidden" : (suit.charCode + "," + face.charCode))) + "]";
	}
}
