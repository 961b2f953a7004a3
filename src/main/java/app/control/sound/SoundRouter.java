package app.control.sound;

import app.control.sound.base.SoundBaseRouter;

/**
 * 声音类路由信息
 */

public class SoundRouter extends SoundBaseRouter {

}
