package com.garviza.video.plugin.cloudsd;

/** Holds the playback page that the SD and alarm dialogs act on once answered. */
class FragmentOwner {
    final SpecialCloudAndSDFragment2 fragment;

    FragmentOwner(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }
}
