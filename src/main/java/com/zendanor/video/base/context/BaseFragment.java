package com.zendanor.video.base.context;

import androidx.fragment.app.Fragment;

/** The app's fragments' base. */
public class BaseFragment extends Fragment {
}
