/*
 * When run, replaces the contents of the service's files list with the chosen files; ClientService
 * posts it 200 ms after a send request.
 */
package com.dordevan.android.ui.service

import java.io.File

class ClientFilesUpdater(private val service:ClientService, private val chosenFiles:ArrayList<File>): Runnable {
    override fun run() {
        service.files.clear()
        service.files.addAll(chosenFiles)
    }
}
