package com.google.firebase.remoteconfig;

/**
 * Stands in for firebase-remoteconfig's RemoteConfigComponent (firebase-remoteconfig is not served). The code only
 * passes a provider of it along; there is no remote config backend here.
 */
public class RemoteConfigComponent {
}
