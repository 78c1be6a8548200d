package com.jalriria.components.base.logger;

/**
 * The log settings that Printer's init and getSettings return (the Logger 2.x in use has no such
 * class). Nothing implements Printer or reads a setting, so it holds none.
 */
public class Settings {
}
