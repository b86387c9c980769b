/*
 * Plain JUnit tests of the network data models: how Gender converts from indexes, names and
 * orientation properties, how MailType reads its server keys, and how JSON from the server fills
 * the notification, activity, like and search models. JSON is parsed and written with the shared
 * GSON instance from ServerAction, so these tests also check that instance's field names and enum
 * mapping.
 */
package tn.network.core.models.data;

import org.junit.Test;

import tn.network.core.models.data.chatrooms.MailType;
import tn.network.core.models.data.notification.NotificationSubscriptionsData;
import tn.network.core.models.data.profile.*;

import static org.junit.Assert.*;
import static tn.network.core.api.ServerAction.GSON;

public class ModelsTest {

    @Test
    public void genderFromIndexNameAndAbbreviation() {
        assertEquals(Gender.MALE, Gender.valueOfIndex(1));
        assertEquals(Gender.FEMALE, Gender.valueOfIndex(2));
        // Only indexes 1 and 2 map to a gender; any other index gives null.
        assertNull(Gender.valueOfIndex(3));
        assertEquals(Gender.FEMALE, Gender.valueOfName("Female"));
        // valueOfName accepts the full name, the index as a string and the lowercase abbreviation,
        // while an uppercase "M" and null give null.
        assertEquals(Gender.FEMALE, Gender.valueOfName("2"));
        assertEquals(Gender.MALE, Gender.valueOfName("m"));
        assertNull(Gender.valueOfName("M"));
        assertNull(Gender.valueOfName(null));
        assertEquals("f", Gender.FEMALE.getAbbr());
        assertEquals(2, Gender.FEMALE.getIndex());
    }

    @Test
    public void orientationFromGendersAndBack() {
        // For a male user, orientation "1" maps to gender id "2" and orientation "2" maps to "1".
        assertEquals("2", Gender.getOrientationByGender(new Property("1", null), Gender.MALE).getId());
        assertEquals("1", Gender.getOrientationByGender(new Property("2", null), Gender.MALE).getId());
        assertEquals("1", Gender.getGenderByOrientation(new Property("2", null), Gender.MALE).getId());
        assertEquals("2", Gender.getGenderByOrientation(new Property("2", null), Gender.FEMALE).getId());
        assertEquals("2", Gender.getGenderByOrientation(new Property("1", null), Gender.MALE).getId());
        // With no gender the orientation id is passed through; with no orientation a female user
        // gets "2"; with neither the result is null.
        assertEquals("1", Gender.getGenderByOrientation(new Property("1", null), null).getId());
        assertEquals("2", Gender.getGenderByOrientation(null, Gender.FEMALE).getId());
        assertNull(Gender.getGenderByOrientation(null, null));
    }

    @Test
    public void mailTypeFromItsKeys() {
        assertEquals(MailType.ICE_BREAKER, MailType.createFromString("smartIcebreaker"));
        assertEquals(MailType.AUTOREPLY_FRIENDSHIP_ACCEPT, MailType.createFromString("mail_sent_autoreply_friendshipAccept"));
        assertEquals(MailType.CROSS_IMB, MailType.createFromString("crossImb"));
        assertEquals(MailType.IMB_IMAGE, MailType.createFromString("imbImage"));
        // Keys without a specific type, such as "Chat" and "wink", map to DEFAULT.
        assertEquals(MailType.DEFAULT, MailType.createFromString("Chat"));
        assertEquals(MailType.DEFAULT, MailType.createFromString("wink"));
    }

    @Test
    public void notificationSettingsCloneEqualsFlagsAndKeys() {
        // The keys under settings map to the message, wink and visitor flags, and subscription
        // holds its own enabled flag.
        final NotificationSubscriptionsData data = GSON.fromJson(
                "{\"subscription\":{\"enabled\":true},\"settings\":{\"New message\":{\"enabled\":true},"
                        + "\"New wink\":{\"enabled\":false},\"New browse\":{\"enabled\":true}}}",
                NotificationSubscriptionsData.class);
        assertTrue(data.isActivityMessageNotificationEnabled());
        assertFalse(data.isActivityWinkNotificationEnabled());
        assertTrue(data.isActivityVisitorNotificationEnabled());
        assertTrue(data.getSubscriptionSettings().isEnabled());

        // The clone is deep: enabling wink on the copy makes it unequal but leaves the original's
        // wink flag false.
        final NotificationSubscriptionsData copy = data.clone();
        assertEquals(data, copy);
        copy.getActivitySettings().getNewWinkSettings().setEnabled(true);
        assertNotEquals(data, copy);
        assertFalse(data.isActivityWinkNotificationEnabled());
        final NotificationSubscriptionsData other = data.clone();
        // Equality also compares the subscription settings, not only the activity flags.
        other.getSubscriptionSettings().setEnabled(false);
        assertNotEquals(data, other);
        // Serializing keeps the server's "settings" key with "New message" written first.
        assertTrue(GSON.toJson(data).contains("\"settings\":{\"New message\""));
    }

    @Test
    public void jsonModelsReadFromTheServer() {
        final ProfileActivity activity = GSON.fromJson(
                "{\"type\":\"incoming\",\"action\":\"pinEvent\",\"incognito\":1,\"isNew\":true,\"activityType\":\"a\"}",
                ProfileActivity.class);
        // Actions are read by their server key, e.g. "pinEvent" gives PIN, while the enum name
        // "PIN" gives null.
        assertEquals(ProfileActivityAction.PIN, activity.getAction());
        assertEquals(1, activity.getIncognito());
        assertTrue(activity.isNew());
        assertEquals(ProfileActivityAction.LIKE, GSON.fromJson("{\"action\":\"likeEvent\"}", ProfileActivity.class).getAction());
        assertNull(GSON.fromJson("{\"action\":\"PIN\"}", ProfileActivity.class).getAction());

        // The server's isNewMatch field fills isLikeMatched.
        assertTrue(GSON.fromJson("{\"isNewMatch\":true}", UserLikedData.class).isLikeMatched());

        final SearchData search = GSON.fromJson("{\"users\":[{\"id\":\"u1\",\"login\":\"anna\",\"gender\":\"female\"}],"
                + "\"pageCaption\":\"Near you\",\"attributes\":{}}", SearchData.class);
        assertEquals("anna", search.getUsers().get(0).getLogin());
        assertEquals(Gender.FEMALE, search.getUsers().get(0).getGender());
        assertEquals("Near you", search.getPageCaption());
        // An empty attributes object is read as null, and the lowercase gender "female" is read as
        // FEMALE.
        assertNull(search.getAttributes());
    }
}
