/*
 * Payload-free event whose type alone carries its whole meaning.
 */
package com.galbeto.sdk.event;

public class ShowUploadPhotoMenuEvent {
}
