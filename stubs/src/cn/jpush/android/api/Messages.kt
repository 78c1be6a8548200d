package cn.jpush.android.api

// Part of the JPush stand-in (see JPushInterface.kt). The app only receives these as callback
// parameters and prints them; the stand-in never receives a push, so it never makes one.

class CustomMessage

class NotificationMessage

class CmdMessage
