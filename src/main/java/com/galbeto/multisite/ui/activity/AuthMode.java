/*
 * Three bare modes with no data; DEFAULT is neither registration nor login.
 */
package com.galbeto.multisite.ui.activity;

/**
 * Which form the sign-in screen opens on resume.
 */
enum AuthMode {
    DEFAULT, REGISTRATION, LOGIN
}
