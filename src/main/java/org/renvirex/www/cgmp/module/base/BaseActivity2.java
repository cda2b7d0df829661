package org.renvirex.www.cgmp.module.base;

/**
 * BaseActivity without a presenter: only mDaoSession is injected (BaseActivity2_MembersInjector),
 * and its binding finds the toolbar views only where the layout has them.
 */
public abstract class BaseActivity2 extends BaseActivity<IBasePresenter> {
}
