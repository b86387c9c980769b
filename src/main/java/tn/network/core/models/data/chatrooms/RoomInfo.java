/*
 * Declares an empty room-info type with no fields or methods.
 */
package tn.network.core.models.data.chatrooms;

public class RoomInfo {
}
