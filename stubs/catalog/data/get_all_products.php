{
  "success": 1,
  "products": [
    {"uid": "3", "name": "fitcam.png", "appname": "Fit Cam", "url": "https://play.google.com/store/apps/details?id=com.sample.fitcam&hl=en", "icontype": "1"},
    {"uid": "1", "name": "yogamat.png", "appname": "Yoga Mat", "url": "https://play.google.com/store/apps/details?id=com.sample.yogamat&hl=en", "icontype": "1"},
    {"uid": "6", "name": "appicon.png", "appname": "This App", "url": "https://play.google.com/store/apps/details?id=com.homeworkout.BodyShape&hl=en", "icontype": "1"},
    {"uid": "2", "name": "puzzlebox.png", "appname": "Puzzle Box", "url": "https://play.google.com/store/apps/details?id=com.sample.puzzlebox&hl=en", "icontype": "1"},
    {"uid": "7", "name": "installed.png", "appname": "Installed One", "url": "https://play.google.com/store/apps/details?id=com.sample.installedapp&hl=en", "icontype": "1"},
    {"uid": "5", "name": "stickers.png", "appname": "Sticker Pack", "url": "https://play.google.com/store/apps/details?id=com.sample.stickerpack&hl=en", "icontype": "2"},
    {"uid": "4", "name": "frames.png", "appname": "Photo Frames", "url": "https://play.google.com/store/apps/details?id=com.sample.photoframes&hl=en", "icontype": "2"}
  ]
}
