/*
 * Holds one app-wide Project in a static field, created when the class loads.
 */
package com.zalvitra.meudiaalimentar.utils;

import com.zalvitra.meudiaalimentar.models.Project;

public class AppBundle {

    public static Project mProject = new Project();
}
