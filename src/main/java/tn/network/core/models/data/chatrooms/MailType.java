/*
 * Lists the kinds of mail message and turns the server's string key for a mail into one of them.
 * Each private key constant pairs with one constant in the switch of createFromString, and any
 * string without a pair falls back to DEFAULT. WINK, FROM_ADMIN and PROMO have no key, so parsing
 * never yields them; they can only be set in code.
 */
package tn.network.core.models.data.chatrooms;

public enum MailType {
	DEFAULT,


	ICE_BREAKER,
	FLIRTCAST,
	AUTO_REPLY,
	WINK,
	FROM_ADMIN,
	CROSS_IMB,
	CHAT,

	IMB_IMAGE,

	STICKER,
	INBOX,
	PRIVATE_CHAT,

	AUTOREPLY_WINK,
	AUTOREPLY_FAVORITE,
	AUTOREPLY_MAIL,
	AUTOREPLY_PROFILE_VIEW,
	AUTOREPLY_FLIRTCAST,
	AUTOREPLY_SAYHI,
	AUTOREPLY_USER_LIKE,
	AUTOREPLY_FRIENDSHIP_REQUEST,
	AUTOREPLY_FRIENDSHIP_ACCEPT,

	PROMO;

	/**
	 * Keys of the mail types
	 */
	private static final String ICEBREAKER_KEY = 				"smartIcebreaker";
	private static final String FLIRTCAST_KEY = 				"flirtcast";
	private static final String AUTOREPLY_WINK_KEY = 			"mail_sent_autoreply_wink";
	private static final String AUTOREPLY_FAVORITE_KEY = 		"mail_sent_autoreply_favourite";
	private static final String AUTOREPLY_MAIL_KEY = 		    "mail_sent_autoreply_mail";
	private static final String AUTOREPLY_PROFILE_VIEW_KEY = 	"mail_sent_autoreply_profile_view";
	private static final String AUTOREPLY_FLIRTCAST_KEY =		"mail_sent_autoreply_flirtcast";
	private static final String AUTOREPLY_SAYHI_KEY = 			"mail_sent_autoreply_sayhi";
	private static final String AUTOREPLY_USER_LIKE_KEY =	    "mail_sent_autoreply_user_like";
	private static final String AUTOREPLY_FRIENDSHIP_REQUEST_KEY = "mail_sent_autoreply_friendshipRequest";
	private static final String AUTOREPLY_FRIENDSHIP_ACCEPT_KEY = "mail_sent_autoreply_friendshipAccept";
	private static final String INBOX_KEY = 					"inbox";
	private static final String CHAT_KEY = 						"chat";
	private static final String IMB_IMAGE_KEY = 				"imbImage";
	private static final String STICKER_KEY = 					"sticker";
	private static final String PRIVATE_CHAT_KEY = 				"privateChat";

	/**
	 * Declared apart from the other keys but matched the same way, so "crossImb" yields CROSS_IMB.
	 */
	private static final String CROSS_IMB_KEY = "crossImb";

	/**
	 * Matches the key exactly and with case, as a Java string switch does:
	 * "mail_sent_autoreply_wink" gives AUTOREPLY_WINK, while "Chat" gives DEFAULT. A null argument
	 * throws NullPointerException, because switching on a null String does.
	 */
	public static MailType createFromString(String mailType) {
		switch (mailType) {
			case ICEBREAKER_KEY:					return MailType.ICE_BREAKER;
			case FLIRTCAST_KEY:						return MailType.FLIRTCAST;
			case AUTOREPLY_WINK_KEY:				return MailType.AUTOREPLY_WINK;
			case INBOX_KEY:							return MailType.INBOX;
			case PRIVATE_CHAT_KEY:					return MailType.PRIVATE_CHAT;
			case CHAT_KEY:							return MailType.CHAT;
			case CROSS_IMB_KEY:						return MailType.CROSS_IMB;
			case AUTOREPLY_FAVORITE_KEY: 			return MailType.AUTOREPLY_FAVORITE;
			case AUTOREPLY_MAIL_KEY: 				return MailType.AUTOREPLY_MAIL;
			case AUTOREPLY_PROFILE_VIEW_KEY: 		return MailType.AUTOREPLY_PROFILE_VIEW;
			case AUTOREPLY_FLIRTCAST_KEY: 			return MailType.AUTOREPLY_FLIRTCAST;
			case AUTOREPLY_SAYHI_KEY: 		        return MailType.AUTOREPLY_SAYHI;
			case AUTOREPLY_USER_LIKE_KEY: 	        return MailType.AUTOREPLY_USER_LIKE;
			case AUTOREPLY_FRIENDSHIP_REQUEST_KEY:  return MailType.AUTOREPLY_FRIENDSHIP_REQUEST;
			case AUTOREPLY_FRIENDSHIP_ACCEPT_KEY:   return MailType.AUTOREPLY_FRIENDSHIP_ACCEPT;
			case STICKER_KEY:						return MailType.STICKER;
			case IMB_IMAGE_KEY:						return MailType.IMB_IMAGE;
			// Unknown, empty or differently cased keys all land here rather than raising an error,
			// so callers must treat DEFAULT as "not recognised".
			default:								return MailType.DEFAULT;
		}
	}
}
