package com.telnonia.hongyantub2b.bean;

/**
 * Reply of collecting or un-collecting an article (TuLiaoShe.SaveCollection): data code and msg.
 */
public class DoCollectionBean extends ResponseBean {
}
