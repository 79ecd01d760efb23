# Writes src/main/res/raw/beep.wav, the scan-success beep that QRCaptureActivity plays:
# 150 ms of a 1 kHz tone, 8 kHz 8-bit mono PCM (aapt stores .wav uncompressed, as openRawResourceFd needs).
# Run from the repo root: python3 src/build/beep.py
import math, wave

with wave.open("src/main/res/raw/beep.wav", "wb") as w:
    w.setnchannels(1)
    w.setsampwidth(1)
    w.setframerate(8000)
    w.writeframes(bytes(int(128 + 100 * math.sin(2 * math.pi * 1000 * i / 8000)) for i in range(1200)))
