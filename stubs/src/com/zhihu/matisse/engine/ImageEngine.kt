// Part of the stand-in for Zhihu's Matisse; its top comment is in ../Matisse.kt.
package com.zhihu.matisse.engine

/** How the picker draws its pictures: the leavesczy picker that the stand-in hands on to draws with it. */
interface ImageEngine : github.leavesczy.matisse.ImageEngine
