package com.velravik.video.player.module.ir.presenter;

/** The state of the infrared remotes a camera learned; the live screen keeps one, unused. */
public class IrStatePresenter {
}
