package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the playback module's routes: hands ARouter the committed ARouter$$Group$$playbackmodule.
 */
public class ARouter$$Root$$playbackmodule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("playbackmodule", ARouter$$Group$$playbackmodule.class);
  }
}
